/*
 * A nest block stores eggs in a BlockEntityChickenNest, which holds the egg count, fertile count
 * and incubation timer and is ticked only on the server. Right-clicking reports a countdown while
 * eggs incubate; otherwise, or when the player crouches, it moves all eggs into the player's
 * inventory. updateEggVisual copies the count into the EGGS property so the model shows 0 to 6
 * eggs.
 */
package com.branotec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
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
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockChickenNest extends Block implements EntityBlock {
    /**
     * An 8 by 8 pixel footprint, 2 pixels high, used only as the outline because collision is
     * empty.
     */
    private static final VoxelShape NEST_AABB = Block.box(4, 0, 4, 12, 2, 12);
    /**
     * Range 0 to 6; updateEggVisual clamps counts into this range before writing.
     */
    public static final IntegerProperty EGGS = IntegerProperty.create("eggs", 0, 6);

    public BlockChickenNest(String name) {
        super(BlockBehaviour.Properties.of().noOcclusion());
        this.registerDefaultState(this.stateDefinition.any().setValue(EGGS, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(EGGS);
    }

    /**
     * Returns true for every state.
     */
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BlockEntityChickenNest(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level worldIn, BlockPos pos, Player playerIn, BlockHitResult hit) {
        InteractionHand hand = InteractionHand.MAIN_HAND;

        if (!worldIn.isClientSide) {
            BlockEntity te = worldIn.getBlockEntity(pos);
            if (te instanceof BlockEntityChickenNest nest) {
                int eggCount = nest.getEggCount();
                // An empty nest does nothing and falls through to the final SUCCESS.
                if (eggCount > 0) {
                    int timerTicks = nest.getIncubationTimer();
                    final int totalIncubationTicks = BlockEntityChickenNest.HATCH_TIME; // Minecraft day
                    // Ticks are converted at 20 per second. For example, 2450 remaining ticks
                    // gives 122 seconds, shown as 2m 2s.
                    int remaining = totalIncubationTicks - timerTicks;
                    int secondsLeft = remaining / 20;
                    int minutesLeft = secondsLeft / 60;
                    secondsLeft = secondsLeft % 60;

                    // While incubating, show the status; only a crouching player collects the eggs
                    if (timerTicks > 0 && remaining > 0) {
                        // Show incubation info to player
                        String status = nest.getFertileEggCount() > 0 ? "Fertilized" : "Unfertilized";
                        // Gold marks a nest with at least one fertile egg; gray marks one with
                        // none.
                        net.minecraft.ChatFormatting statusColor = nest.getFertileEggCount() > 0 ? net.minecraft.ChatFormatting.GOLD : net.minecraft.ChatFormatting.GRAY;
                        // The false argument sends the text to chat rather than the action bar.
                        playerIn.displayClientMessage(Component.literal(net.minecraft.ChatFormatting.YELLOW + "[Nest] " +
                            net.minecraft.ChatFormatting.WHITE + eggCount + " egg(s) incubating (" + statusColor + status + net.minecraft.ChatFormatting.WHITE + "). Hatch in: " +
                            net.minecraft.ChatFormatting.GREEN + minutesLeft + "m " + secondsLeft + "s"), false);
                        // Without crouching, the eggs stay put and incubation continues.
                        if (!playerIn.isCrouching()) {
                            return InteractionResult.SUCCESS;
                        }
                    }

                    // All eggs are handed out at once as a single Items.EGG stack sized to the
                    // stored count.
                    net.minecraft.world.item.ItemStack eggStack = new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.EGG, eggCount);
                    // addItem shrinks the stack by the amount it inserted, so anything left in
                    // eggStack did not fit.
                    playerIn.addItem(eggStack);
                    if (!eggStack.isEmpty()) playerIn.drop(eggStack, false); // what does not fit is dropped
                    // The count is reset before the visual update, so the block state and the
                    // block entity agree that the nest is empty.
                    nest.setEggCount(0);
                    updateEggVisual(worldIn, pos, 0);
                    return InteractionResult.SUCCESS;
                }
            }
        }
        return InteractionResult.SUCCESS;
    }

    public void updateEggVisual(Level worldIn, BlockPos pos, int eggCount) {
        // Clamps the count into EGGS' 0 to 6 range so setValue cannot throw: 9 becomes 6 and -1
        // becomes 0.
        int visualLevel = Math.min(6, Math.max(0, eggCount));
        BlockState state = worldIn.getBlockState(pos).setValue(EGGS, visualLevel);
        // UPDATE_CLIENTS sends the new state to clients without notifying neighbouring blocks.
        worldIn.setBlock(pos, state, Block.UPDATE_CLIENTS);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return NEST_AABB;
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // With an empty collision shape, entities walk through the nest while the outline still
        // uses NEST_AABB.
        return Shapes.empty();
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Clients get no ticker. On the server, the lambda forwards each tick to
        // BlockEntityChickenNest.tick after a type check.
        return level.isClientSide ? null : (lvl, pos, st, be) -> {
            if (be instanceof BlockEntityChickenNest) {
                BlockEntityChickenNest.tick(lvl, pos, st, (BlockEntityChickenNest) be);
            }
        };
    }
}
