/*
 * Provides a chicken water drinker block whose LEVEL property, 0 to 4, mirrors the fill of
 * BlockEntityChickenDrinker for rendering. On the server a right-click with a water bucket adds
 * 1000 units unless the drinker is full. A right-click with an empty bucket removes 1000 units
 * when at least that much is held. Creative players keep their item in both cases.
 * updateFillVisual turns the entity's fill fraction into LEVEL and writes the state only when it
 * changes, and the entity is ticked only on the server.
 */
package com.branotec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class BlockChickenDrinker extends Block implements net.minecraft.world.level.block.EntityBlock {
    /**
     * Visual fill steps only; the actual water amount lives in the block entity.
     */
    public static final net.minecraft.world.level.block.state.properties.IntegerProperty LEVEL = net.minecraft.world.level.block.state.properties.IntegerProperty.create("level", 0, 4);

    // --- SHAPE ---
    // 1. Base Pillar (Y: 0 to 2) - Sits on the ground
    private static final net.minecraft.world.phys.shapes.VoxelShape BASE = box(3, 0, 3, 13, 2, 13);

    // 2. Main "Tank" Block (Y: 2 to 12) - Holds the water
    private static final net.minecraft.world.phys.shapes.VoxelShape TANK = box(4.5, 2, 4.5, 11.5, 12, 11.5);

    // 3. Combined Shape (base and tank)
    private static final net.minecraft.world.phys.shapes.VoxelShape DRINKER_AABB = net.minecraft.world.phys.shapes.Shapes.or(BASE, TANK);

    public BlockChickenDrinker(String name) {
        super(BlockBehaviour.Properties.of()
            .noOcclusion()
            .strength(1.5F));

        this.registerDefaultState(this.stateDefinition.any()
            .setValue(LEVEL, 0));
    }

    @Override
    protected void createBlockStateDefinition(net.minecraft.world.level.block.state.StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LEVEL);
    }

    /**
     * Reports a block entity for every state of this block.
     */
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BlockEntityChickenDrinker(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level worldIn, BlockPos pos, Player playerIn, BlockHitResult hit) {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        if (!worldIn.isClientSide) {
            BlockEntity te = worldIn.getBlockEntity(pos);

            if (te instanceof BlockEntityChickenDrinker drinker) {
                // Only the main hand is checked, whichever hand triggered the click.
                ItemStack heldItem = playerIn.getItemInHand(InteractionHand.MAIN_HAND);

                // 1. Fill with Water Bucket
                if (heldItem.getItem() == Items.WATER_BUCKET) {
                    if (!drinker.isFull()) {
                        // The only guard is isFull, so a drinker with less than 1000 units of room
                        // still gets a call for a full 1000.
                        drinker.addWater(1000);
                        if (!playerIn.isCreative()) {
                            playerIn.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BUCKET));
                        }
                        return InteractionResult.SUCCESS;
                    }
                }
                // 2. Empty with Empty Bucket
                else if (heldItem.getItem() == Items.BUCKET) {
                    // Emptying needs a whole bucket's worth; with 999 units or less the bucket
                    // stays empty.
                    if (drinker.getWaterLevel() >= 1000) {
                        drinker.removeWater(1000);
                        if (!playerIn.isCreative()) {
                            // createFilledResult shrinks the held bucket stack and hands back a
                            // water bucket, so a stack of buckets is not replaced outright.
                            playerIn.setItemInHand(InteractionHand.MAIN_HAND, ItemUtils.createFilledResult(heldItem, playerIn, new ItemStack(Items.WATER_BUCKET)));
                        }
                        return InteractionResult.SUCCESS;
                    }
                }
            }
        }
        // Every other item, and the client side, still report SUCCESS, so the click is consumed
        // without effect.
        return InteractionResult.SUCCESS;
    }

    public void updateFillVisual(Level worldIn, BlockPos pos) {
        BlockEntity te = worldIn.getBlockEntity(pos);

        if (te instanceof BlockEntityChickenDrinker drinker) {
            // Scales the fill fraction to four steps and truncates: 0.6 gives 2.4, which becomes
            // 2; a full drinker gives 4, and the clamp keeps out-of-range values within 0 to 4.
            int level = (int)(drinker.getWaterPercentage() * 4.0F);
            level = Math.max(0, Math.min(4, level));

            BlockState current = worldIn.getBlockState(pos);
            // Skipping unchanged levels avoids a setBlock with UPDATE_ALL, which would notify
            // neighbours and resync clients each time.
            if (current.getValue(LEVEL) != level) {
                worldIn.setBlock(pos, current.setValue(LEVEL, level), Block.UPDATE_ALL);
            }
        }
    }

    @Override
    public net.minecraft.world.phys.shapes.VoxelShape getShape(BlockState state, net.minecraft.world.level.BlockGetter worldIn, BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context) {
        // Collision box matches visual shape exactly
        return DRINKER_AABB;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> net.minecraft.world.level.block.entity.BlockEntityTicker<T> getTicker(Level level, BlockState state, net.minecraft.world.level.block.entity.BlockEntityType<T> type) {
        // No ticker on the client; the server lambda still checks the entity type before casting.
        return (level.isClientSide ? null : (lvl, pos, blockState, be) -> {
          if (be instanceof BlockEntityChickenDrinker) {
        BlockEntityChickenDrinker.tick(lvl, pos, blockState, (BlockEntityChickenDrinker) be);
          }
        });
    }
}
