/*
 * Defines a small feeder block whose LEVEL state property (0 to 4) sets its look, backed by a
 * BlockEntityChickenFeeder that also serves as its menu. A server-side right click opens that
 * menu. updateVisual lets other code, such as the block entity, push a new fill level into the
 * block state.
 */
package com.branotec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockChickenFeeder extends Block implements EntityBlock {

    /**
     * Allowed values are 0 to 4 inclusive; setValue throws IllegalArgumentException for anything
     * outside that range, so callers must clamp first.
     */
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 4);
    /**
     * Coordinates are in pixels (0 to 16): a 10 by 10 footprint centred in the block and 3 pixels
     * tall.
     */
    private static final VoxelShape FEEDER_AABB = Block.box(3, 0, 3, 13, 3, 13);

    public BlockChickenFeeder(String name) {
        // noOcclusion keeps neighbouring faces rendered, since the feeder fills only a small part
        // of its cell.
        super(BlockBehaviour.Properties.of().noOcclusion());
        // A newly placed feeder starts at level 0.
        this.registerDefaultState(this.stateDefinition.any().setValue(LEVEL, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LEVEL);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BlockEntityChickenFeeder(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level worldIn, BlockPos pos, Player playerIn, BlockHitResult hit) {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        // Only the server opens menus; the client falls through and still returns SUCCESS, so the
        // hand swing plays on both sides.
        if (!worldIn.isClientSide && playerIn instanceof ServerPlayer) {
            BlockEntity te = worldIn.getBlockEntity(pos);
            if (te instanceof BlockEntityChickenFeeder) {
                ((ServerPlayer) playerIn).openMenu((MenuProvider) te, pos);
            }
        }
        return InteractionResult.SUCCESS;
    }

    public void updateVisual(Level worldIn, BlockPos pos, int level) {
        // If the block at pos has been replaced by another block, the update is skipped, because
        // that block has no LEVEL property and setValue would throw.
        if (worldIn.getBlockState(pos).getBlock() == this) {
            worldIn.setBlock(pos, worldIn.getBlockState(pos).setValue(LEVEL, level), Block.UPDATE_ALL);
        }
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // BlockBehaviour's default collision shape comes from getShape, so this box is used for
        // both the outline and collision.
        return FEEDER_AABB;
    }
}
