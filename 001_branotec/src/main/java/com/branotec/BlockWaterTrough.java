/*
 * Defines a shallow, directional water trough that pairs with a matching neighbour and keeps its
 * water in a block entity. Placement and side-neighbour updates share one pairing check, which
 * stores TYPE in the block state. Clicking with a water bucket adds 1000 to the block entity, and
 * clicking with an empty bucket takes 1000 out. updateFillVisual turns the block entity's fill
 * percentage into the 0 to 4 LEVEL property used for rendering. A server-only ticker hands each
 * tick to the block entity.
 */
package com.branotec;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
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
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockWaterTrough extends Block implements EntityBlock {

    /**
     * Covers the full footprint but only 6/16 of a block's height.
     */
    private static final VoxelShape TROUGH_AABB = Block.box(0, 0, 0, 16, 6, 16);

    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Visual water depth in five steps, from 0 for empty to 4 for full, derived in
     * updateFillVisual.
     */
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 4);
    /**
     * Pairing role of this trough, recomputed on placement and when a left or right neighbour
     * changes.
     */
    public static final EnumProperty<TroughType> TYPE = EnumProperty.create("type", TroughType.class);

    public enum TroughType implements StringRepresentable {
        SINGLE("single"),
        LEFT("left"),
        RIGHT("right");

        private final String name;
        TroughType(String name) {
            this.name = name;
        }

        @Override
        public String getSerializedName() {
            return name;
        }
    }

    public BlockWaterTrough(String name) {
        super(BlockBehaviour.Properties.of().noOcclusion());
        // New troughs start dry, facing north and unpaired, and placement then overrides facing
        // and type.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(LEVEL, 0)
                .setValue(TYPE, TroughType.SINGLE)
        );
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, LEVEL, TYPE);
    }

    @Override
    @Nonnull
    public BlockState getStateForPlacement(@Nonnull BlockPlaceContext context) {
        // The placer's horizontal look direction is reversed so the trough faces the player.
        Direction facing = context.getHorizontalDirection().getOpposite();
        BlockPos pos = context.getClickedPos();
        Level worldIn = context.getLevel();

        TroughType type = getTroughType(worldIn, pos, facing);

        return this.defaultBlockState()
                .setValue(FACING, facing)
                .setValue(TYPE, type);
    }

    @Override
    @Nonnull
    public BlockState updateShape(BlockState stateIn, @Nonnull Direction facing, @Nonnull BlockState facingState,
                                  @Nonnull LevelAccessor worldIn, @Nonnull BlockPos currentPos, @Nonnull BlockPos facingPos) {
        Direction blockFacing = stateIn.getValue(FACING);
        // Only neighbours on the axis perpendicular to the facing can affect pairing. For example,
        // a trough facing SOUTH reacts only to its EAST and WEST neighbours, and every other
        // update returns the state unchanged.
        if (facing.getAxis() != blockFacing.getClockWise().getAxis()) {
            return stateIn;
        }
        return stateIn.setValue(TYPE, getTroughType(worldIn, currentPos, blockFacing));
    }

    /**
     * Determines the TroughType based on neighboring troughs with the same facing.
     * An unpaired left neighbor makes this the right half; otherwise an unpaired
     * right neighbor makes this the left half; otherwise it stays single.
     */
    private TroughType getTroughType(@Nonnull BlockGetter worldIn, @Nonnull BlockPos pos, @Nonnull Direction facing) {
        Direction leftDir = facing.getCounterClockWise();
        Direction rightDir = facing.getClockWise();

        BlockState leftState = worldIn.getBlockState(pos.relative(leftDir));
        BlockState rightState = worldIn.getBlockState(pos.relative(rightDir));

        boolean canConnectLeft = isConnectable(leftState, facing) && !isAlreadyPaired(worldIn, pos.relative(leftDir), facing, true);
        boolean canConnectRight = isConnectable(rightState, facing) && !isAlreadyPaired(worldIn, pos.relative(rightDir), facing, false);

        if (canConnectLeft) {
            return TroughType.RIGHT;
        }
        if (canConnectRight) {
            return TroughType.LEFT;
        }
        return TroughType.SINGLE;
    }

    private boolean isConnectable(@Nonnull BlockState state, @Nonnull Direction facing) {
        // A neighbour counts only when it is this same block with exactly the same facing.
        return state.getBlock() == this && state.getValue(FACING) == facing;
    }

    /**
     * A left neighbour that is already RIGHT, or a right neighbour that is already LEFT, belongs
     * to another pair and cannot join this trough. Blocks that don't match report false.
     */
    private boolean isAlreadyPaired(@Nonnull BlockGetter worldIn, @Nonnull BlockPos pos, @Nonnull Direction facing, boolean weAreCheckingLeftNeighbor) {
        BlockState state = worldIn.getBlockState(pos);
        if (!isConnectable(state, facing)) {
            return false;
        }

        TroughType type = state.getValue(TYPE);
        if (weAreCheckingLeftNeighbor) {
            return type == TroughType.RIGHT;
        } else {
            return type == TroughType.LEFT;
        }
    }


    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BlockEntityWaterTrough(pos, state);
    }

    @Override
    @Nonnull
    protected InteractionResult useWithoutItem(BlockState state, Level worldIn, BlockPos pos, Player playerIn, BlockHitResult hit) {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        // Filling and draining happen only on the server, and only when the block entity here is a
        // water trough.
        if (!worldIn.isClientSide) {
            BlockEntity te = worldIn.getBlockEntity(pos);
            if (te instanceof BlockEntityWaterTrough trough) {
                ItemStack held = playerIn.getItemInHand(InteractionHand.MAIN_HAND);

                // A water bucket is poured only while the trough is not full. If it is full, the
                // click changes nothing.
                if (held.getItem() == Items.WATER_BUCKET) {
                    if (!trough.isFull()) {
                        trough.addWater(1000);
                        // The held item is replaced outright with a single empty bucket.
                        playerIn.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BUCKET));
                        return InteractionResult.SUCCESS;
                    }
                } else if (held.getItem() == Items.BUCKET && trough.getWaterLevel() >= 1000) {
                    // This branch runs only when an empty bucket is held and at least 1000 is
                    // stored. With less water, neither the trough nor the bucket changes.
                    trough.removeWater(1000);
                    // Fill only one bucket out of a stack
                    playerIn.setItemInHand(InteractionHand.MAIN_HAND,
                            ItemUtils.createFilledResult(held, playerIn, new ItemStack(Items.WATER_BUCKET)));
                    return InteractionResult.SUCCESS;
                }
            }
        }
        // Every path returns SUCCESS, including other held items and the client side, so the click
        // is always consumed.
        return InteractionResult.SUCCESS;
    }

    public void updateFillVisual(Level worldIn, BlockPos pos) {
        BlockEntity te = worldIn.getBlockEntity(pos);
        if (te instanceof BlockEntityWaterTrough trough) {
            // The fill fraction is scaled to four steps and truncated. For example, 0.6 gives 2.4,
            // which is stored as 2, and level 4 is reached only at a fraction of 1.0 or more. The
            // clamp keeps the result inside the property's 0 to 4 range even if the percentage
            // falls outside 0 to 1.
            int level = (int) (trough.getWaterPercentage() * 4);
            level = Math.max(0, Math.min(4, level));
            BlockState current = worldIn.getBlockState(pos);
            // The state is written only when the level actually changes. UPDATE_ALL notifies both
            // neighbours and clients.
            if (current.getValue(LEVEL) != level) {
                worldIn.setBlock(pos, current.setValue(LEVEL, level), Block.UPDATE_ALL);
            }
        }
    }

    @Nonnull
    @Override
    public VoxelShape getShape(@Nonnull BlockState state, @Nonnull BlockGetter worldIn, @Nonnull BlockPos pos, @Nonnull CollisionContext context) {
        return TROUGH_AABB;
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The client gets no ticker, so water logic runs only on the server. The lambda re-checks
        // the entity type before calling the static tick.
        if (level.isClientSide) return null;
        return (lvl, pos, st, be) -> {
            if (be instanceof BlockEntityWaterTrough blockEntity) {
                BlockEntityWaterTrough.tick(lvl, pos, st, blockEntity);
            }
        };
    }
}
