/*
 * Defines a low, directional trough block that pairs side by side with a matching neighbour and
 * keeps its contents in a block entity. Placement and neighbour updates run the same pairing
 * check. That check inspects the blocks to the left and right and stores the result as TYPE in the
 * block state. On the server, right-clicking opens the block entity's menu and a ticker drives it
 * each tick. updateFillVisual copies the entity's fill level back into the FILL_LEVEL state
 * property so clients can render it.
 */
package com.branotec;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockFoodTrough extends Block implements EntityBlock {

    /**
     * Collision and outline box that covers the full block width and depth but only 7/16 of its
     * height.
     */
    private static final VoxelShape TROUGH_AABB = Block.box(0, 0, 0, 16, 7, 16);

    /**
     * Five ordered visual fill stages. The block never changes them itself; updateFillVisual sets
     * them from the block entity.
     */
    public static final EnumProperty<FillLevel> FILL_LEVEL =
            EnumProperty.create("fill_level", FillLevel.class);
    /**
     * Which half of a two-block pair this trough is, or SINGLE when unpaired. It is recomputed on
     * placement and whenever a side neighbour changes.
     */
    public static final EnumProperty<TroughType> TYPE =
            EnumProperty.create("type", TroughType.class);
    public static final DirectionProperty FACING =
            BlockStateProperties.HORIZONTAL_FACING;

    public enum TroughType implements StringRepresentable {
        SINGLE("single"), LEFT("left"), RIGHT("right");

        private final String name;
        TroughType(String name) { this.name = name; }
        @Override public String getSerializedName() { return name; }
    }

    public enum FillLevel implements StringRepresentable {
        EMPTY("empty"), ALMOST_EMPTY("almost_empty"), HALF("half"),
        ALMOST_FULL("almost_full"), FULL("full");

        private final String name;
        FillLevel(String name) { this.name = name; }
        @Override public String getSerializedName() { return name; }
    }

    public BlockFoodTrough(String name) {
        super(BlockBehaviour.Properties.of().noOcclusion());
        // New troughs start empty, facing north and unpaired, and placement then overrides facing
        // and type.
        this.registerDefaultState(
                this.stateDefinition.any()
                        .setValue(FILL_LEVEL, FillLevel.EMPTY)
                        .setValue(FACING, Direction.NORTH)
                        .setValue(TYPE, TroughType.SINGLE)
        );
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FILL_LEVEL, FACING, TYPE);
    }

    @Override
    @Nonnull
    public BlockState getStateForPlacement(@Nonnull BlockPlaceContext context) {
        // The placer's horizontal look direction is reversed so the trough faces back toward them.
        Direction facing = context.getHorizontalDirection().getOpposite();
        BlockPos pos = context.getClickedPos();
        Level worldIn = context.getLevel();
        TroughType type = getTroughType(worldIn, pos, facing);
        return this.defaultBlockState().setValue(FACING, facing).setValue(TYPE, type);
    }

    @Nonnull
    @Override
    public BlockState updateShape(BlockState stateIn, @Nonnull Direction facing,
                                  @Nonnull BlockState facingState, @Nonnull LevelAccessor worldIn,
                                  @Nonnull BlockPos currentPos, @Nonnull BlockPos facingPos) {
        Direction blockFacing = stateIn.getValue(FACING);
        // Only neighbours on the left-right axis can change the pairing, so updates from the
        // front, back, above or below return the state untouched. For example, when facing NORTH
        // the clockwise direction is EAST, so only EAST and WEST neighbour changes recompute TYPE.
        if (facing.getAxis() != blockFacing.getClockWise().getAxis()) {
            return stateIn;
        }
        return stateIn.setValue(TYPE, getTroughType(worldIn, currentPos, blockFacing));
    }

    /**
     * A qualifying left neighbour makes this trough the RIGHT half. Failing that, a qualifying
     * right neighbour makes it the LEFT half. The left side is checked first, so a trough between
     * two free troughs becomes RIGHT. A neighbour qualifies when it is the same block, has the
     * same facing and is not already paired on the side facing away from this trough.
     */
    private TroughType getTroughType(@Nonnull BlockGetter worldIn, @Nonnull BlockPos pos,
                                     @Nonnull Direction facing) {
        Direction leftDir = facing.getCounterClockWise();
        Direction rightDir = facing.getClockWise();
        BlockState leftState = worldIn.getBlockState(pos.relative(leftDir));
        BlockState rightState = worldIn.getBlockState(pos.relative(rightDir));

        boolean canConnectLeft = isConnectable(leftState, facing)
                && !isAlreadyPaired(worldIn, pos.relative(leftDir), facing, true);
        boolean canConnectRight = isConnectable(rightState, facing)
                && !isAlreadyPaired(worldIn, pos.relative(rightDir), facing, false);

        if (canConnectLeft) return TroughType.RIGHT;
        if (canConnectRight) return TroughType.LEFT;
        return TroughType.SINGLE;
    }

    private boolean isConnectable(@Nonnull BlockState state, @Nonnull Direction facing) {
        // Neighbours count only when they are this same block and face exactly the same way, so
        // troughs with different facings never pair.
        return state.getBlock() == this && state.getValue(FACING) == facing;
    }

    /**
     * A left neighbour typed RIGHT is already the right half of a pair further left, and a right
     * neighbour typed LEFT is already the left half of a pair further right. Neither is free to
     * join this trough. Blocks that don't match report false.
     */
    private boolean isAlreadyPaired(@Nonnull BlockGetter worldIn, @Nonnull BlockPos pos,
                                    @Nonnull Direction facing, boolean weAreCheckingLeftNeighbor) {
        BlockState state = worldIn.getBlockState(pos);
        if (!isConnectable(state, facing)) return false;
        TroughType type = state.getValue(TYPE);
        if (weAreCheckingLeftNeighbor) {
            return type == TroughType.RIGHT;
        } else {
            return type == TroughType.LEFT;
        }
    }

    public boolean hasTileEntity(BlockState state) { return true; }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BlockEntityFoodTrough(pos, state);
    }

    @Override
    @Nonnull
    protected InteractionResult useWithoutItem(BlockState state, Level worldIn, BlockPos pos,
                                               Player playerIn, BlockHitResult hit) {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        // The menu opens only on the logical server, and only when the block entity at this
        // position is a food trough.
        if (!worldIn.isClientSide && playerIn instanceof ServerPlayer) {
            BlockEntity te = worldIn.getBlockEntity(pos);
            if (te instanceof BlockEntityFoodTrough) {
                ((ServerPlayer) playerIn).openMenu((MenuProvider) te, pos);
            }
        }
        // SUCCESS is returned on both sides and whether or not a menu opened, so the click is
        // consumed either way.
        return InteractionResult.SUCCESS;
    }

    public void updateFillVisual(Level worldIn, BlockPos pos) {
        BlockEntity te = worldIn.getBlockEntity(pos);
        if (te instanceof BlockEntityFoodTrough trough) {
            BlockState current = worldIn.getBlockState(pos);
            // UPDATE_CLIENTS sends the new FILL_LEVEL to clients so the rendered fill follows the
            // block entity.
            worldIn.setBlock(pos, current.setValue(FILL_LEVEL, trough.getFillLevel()), Block.UPDATE_CLIENTS);
        }
    }

    @Nonnull
    @Override
    public VoxelShape getShape(@Nonnull BlockState state, @Nonnull BlockGetter worldIn,
                               @Nonnull BlockPos pos, @Nonnull CollisionContext context) {
        return TROUGH_AABB;
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                  BlockEntityType<T> type) {
        // The client gets no ticker, so trough logic runs only on the server. The lambda re-checks
        // the entity type before handing off to the static tick.
        if (level.isClientSide) return null;
        return (lvl, pos, st, be) -> {
            if (be instanceof BlockEntityFoodTrough blockEntity) {
                BlockEntityFoodTrough.tick(lvl, pos, st, blockEntity);
            }
        };
    }
}
