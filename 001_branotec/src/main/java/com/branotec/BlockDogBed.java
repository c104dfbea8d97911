/*
 * A low bed block faces the player who places it and is backed by a BlockEntityDogBed that records
 * a wolf UUID and is ticked only on the server. A right click on the server looks for that wolf
 * within two blocks and, if it is sitting, makes it stand. Without a recorded wolf, or with no
 * matching sitting wolf nearby, the click passes.
 */
package com.branotec;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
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
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockDogBed extends Block implements EntityBlock {
    /**
     * Only the four horizontal directions are allowed.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Spans the full block width and 0.3 of its height. It serves as both outline and collision,
     * so entities stand on top of the bed.
     */
    private static final VoxelShape BED_AABB = Shapes.box(0, 0, 0, 1, 0.3, 1);

    public BlockDogBed(String name) {
        super(BlockBehaviour.Properties.of().noOcclusion());
        // NORTH is used only until getStateForPlacement sets the real facing.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The opposite of the player's horizontal direction makes the bed face back toward the
        // placer. For example, a player looking north produces FACING south.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    public boolean hasTileEntity(BlockState state) {
        // Returns true for every state.
        return true;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BlockEntityDogBed(pos, state);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return BED_AABB;
    }
    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return BED_AABB;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level worldIn, BlockPos pos, Player playerIn, BlockHitResult hit) {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        if (!worldIn.isClientSide) {
            BlockEntity te = worldIn.getBlockEntity(pos);
            if (te instanceof BlockEntityDogBed bed) {
                UUID ownerId = bed.getOwnerWolfId();
                // Without a recorded wolf UUID, the search is skipped and the method returns PASS.
                if (ownerId != null) {
                    // AABB(pos) is the block's unit cube; inflate(2.0) grows it by 2 in every
                    // direction, giving a 5 by 5 by 5 block search region around the bed.
                    List<net.minecraft.world.entity.animal.Wolf> wolves = worldIn.getEntitiesOfClass(net.minecraft.world.entity.animal.Wolf.class, new net.minecraft.world.phys.AABB(pos).inflate(2.0));
                    for (net.minecraft.world.entity.animal.Wolf wolf : wolves) {
                        // Only the wolf whose UUID matches the recorded one, and only while it is
                        // sitting, is stood up. The first such match ends the search with SUCCESS.
                        if (ownerId.equals(wolf.getUUID()) && wolf.isOrderedToSit()) {
                            wolf.setOrderedToSit(false);
                            return InteractionResult.SUCCESS;
                        }
                    }
                }
            }
        }
        // Reached on the client side and whenever no wolf was stood up, so the interaction is not
        // consumed.
        return InteractionResult.PASS;
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Clients get no ticker. The server forwards each tick to BlockEntityDogBed.tick after a
        // type check.
        return level.isClientSide ? null : (lvl, pos, st, be) -> {
            if (be instanceof BlockEntityDogBed) {
                BlockEntityDogBed.tick(lvl, pos, st, (BlockEntityDogBed) be);
            }
        };
    }
}
