/*
 * Defines a two-block-wide doghouse block that faces away from the player who places it and uses a
 * walled collision shape that is open on that facing side. When a player uses it with an empty
 * hand on the server, it releases the wolf recorded in its BlockEntityDogHouse. The block entity
 * holds the occupancy flag and the resident wolf's UUID; the block only reads them. On release it
 * clears occupancy once the matching wolf is found within four blocks, then moves that wolf out
 * through the opening. No ticker is supplied, so the block entity is not ticked through this
 * block.
 */
package com.branotec;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockDogHouse extends Block implements EntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    /**
     * Block.box works in sixteenths of a block, so -8..24 spans two blocks on X and Z centred on
     * this cell, and 0..32 spans two blocks of height; this outline is used for targeting, while
     * collision uses the hollow shapes.
     */
    private static final VoxelShape DOGHOUSE_AABB = Block.box(-8, 0, -8, 24, 32, 24);
    
    // Hollow collision shapes, open on the facing side
    private static final VoxelShape HOLLOW_NORTH = Shapes.or(
        Block.box(-8, 0, -8, 24, 1, 24), 
        Block.box(-8, 1, -8, -7, 24, 23),
        Block.box(23, 1, -8, 24, 24, 23),
        Block.box(-8, 1, 23, 24, 24, 24),
        Block.box(-10, 24, -10, 26, 30, 26)
    );
    /**
     * Each hollow shape has a one-pixel floor, three one-pixel walls up to 24 and a roof slab from
     * 24 to 30 that overhangs by two pixels; the missing wall is the facing side, e.g.
     * HOLLOW_NORTH has walls at x -8, x 23 and z 23 but none at z -8.
     */
    private static final VoxelShape HOLLOW_SOUTH = Shapes.or(
        Block.box(-8, 0, -8, 24, 1, 24),
        Block.box(-8, 1, -7, -7, 24, 24),
        Block.box(23, 1, -7, 24, 24, 24),
        Block.box(-8, 1, -8, 24, 24, -7),
        Block.box(-10, 24, -10, 26, 30, 26)
    );
    private static final VoxelShape HOLLOW_EAST = Shapes.or(
        Block.box(-8, 0, -8, 24, 1, 24),
        Block.box(-7, 1, -8, 24, 24, -7),
        Block.box(-7, 1, 23, 24, 24, 24),
        Block.box(-8, 1, -8, -7, 24, 24),
        Block.box(-10, 24, -10, 26, 30, 26)
    );
    private static final VoxelShape HOLLOW_WEST = Shapes.or(
        Block.box(-8, 0, -8, 24, 1, 24),
        Block.box(-8, 1, -8, 23, 24, -7),
        Block.box(-8, 1, 23, 23, 24, 24),
        Block.box(23, 1, -8, 24, 24, 24),
        Block.box(-10, 24, -10, 26, 30, 26)
    );

    /**
     * The name argument is not read; a new doghouse faces north until placement sets FACING.
     */
    public BlockDogHouse(String name) {
        super(BlockBehaviour.Properties.of().noOcclusion());
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // getHorizontalDirection is where the player looks, so its opposite turns the opening
        // toward the player; a player looking south gets a house facing north.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BlockEntityDogHouse(pos, state);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return DOGHOUSE_AABB;
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        Direction facing = state.getValue(FACING);
        // FACING is horizontal, so the default branch is only reached by NORTH.
        return switch (facing) {
            case SOUTH -> HOLLOW_SOUTH;
            case EAST -> HOLLOW_EAST;
            case WEST -> HOLLOW_WEST;
            default -> HOLLOW_NORTH;
        };
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level worldIn, BlockPos pos, Player playerIn, BlockHitResult hit) {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        // All work runs on the server; on the client this falls through to PASS.
        if (!worldIn.isClientSide) {
            BlockEntity te = worldIn.getBlockEntity(pos);
            if (te instanceof BlockEntityDogHouse house && house.isOccupied()) {
                UUID ownerId = house.getOwnerWolfId();
                // An occupied house with no stored wolf id has nothing to release.
                if (ownerId == null) return InteractionResult.PASS;
                // The search box reaches four blocks past the house on every side, so a resident
                // that has wandered further is not found and the house stays occupied.
                List<Wolf> wolves = worldIn.getEntitiesOfClass(Wolf.class, new AABB(pos).inflate(4));
                for (Wolf wolf : wolves) {
                    if (ownerId.equals(wolf.getUUID())) {
                        wolf.setOrderedToSit(false);
                        wolf.setInvulnerable(false); // out of the house, no longer protected (also when no goal survived a reload)
                        // Occupancy is cleared only after the matching wolf is found, not merely
                        // because the house was used.
                        house.setOccupied(false);
                        // Выпускаем волка на 1.5 блока вперёд по направлению крыши
                        Direction facing = state.getValue(FACING);
                        // The wolf goes 1.5 blocks from the cell centre along the facing; for a
                        // house at z=10 facing north (stepZ -1) outZ is 10.5 - 1.5 = 9.0, half a
                        // block beyond the shape's north edge at 9.5.
                        double outX = pos.getX() + 0.5 + facing.getStepX() * 1.5;
                        double outZ = pos.getZ() + 0.5 + facing.getStepZ() * 1.5;
                        if (facing.getAxis() == Direction.Axis.X) {
                            outZ = pos.getZ() + 0.5 + facing.getStepZ() * 1.5;
                        } else {
                            outX = pos.getX() + 0.5 + facing.getStepX() * 1.5;
                        }
                        wolf.setPos(outX, pos.getY(), outZ);
                        // Clears the wolf's current path so navigation does not carry on from
                        // before the move.
                        wolf.getNavigation().stop();
                        // Returns at the first matching wolf, so one use moves at most one wolf.
                        return InteractionResult.SUCCESS;
                    }
                }
            }
        }
        return InteractionResult.PASS;
    }

    public void neighborChanged(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos) {
        if (!worldIn.isClientSide) {
            if (worldIn.isRaining() || !worldIn.isDay()) {
                BlockEntity te = worldIn.getBlockEntity(pos);
                if (te instanceof BlockEntityDogHouse house) {
                }
            }
        }
    }
    
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Returning null means no ticker is attached for this block's entity.
        return null;
    }
}
