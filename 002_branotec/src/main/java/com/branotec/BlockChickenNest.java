/*
 * Defines the chicken nest block, which keeps its eggs in a TileEntityChickenNest and mirrors the
 * count in a 0–6 EGGS blockstate for rendering. A server-side right-click reads the count, fertile
 * count and incubation timer from the tile entity. While incubation is running it reports the time
 * left. Otherwise it hands the eggs to the player, zeroes the count and resets EGGS through
 * updateEggVisual.
 */
package com.branotec;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.Util;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/**
 * Chicken Nest — a furniture block holding eggs.
 * Player right-click collects eggs.
 */
public class BlockChickenNest extends Block {

    /**
     * The outline is an 8×2×8 pixel pad centred on the block.
     */
    private static final VoxelShape NEST_AABB = Block.func_208617_a(4.0, 0.0, 4.0, 12.0, 2.0, 12.0);

    // ── Blockstate property for visual egg state ──────────
    public static final IntegerProperty EGGS = IntegerProperty.func_177719_a("eggs", 0, 6);

    public BlockChickenNest(String name) {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d)
                .func_226896_b_());
        // New nests start with EGGS 0.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(EGGS, 0));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(EGGS);
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader worldIn) {
        return new TileEntityChickenNest();
    }

    /**
     * Player right-click collects eggs from nest.
     * While eggs are incubating, the hatch status is shown instead unless the player is sneaking.
     */
    @Override
    public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos,
                                           PlayerEntity playerIn, Hand hand, BlockRayTraceResult hit) {
        // Work is done only on the logical server. The client always falls through to SUCCESS.
        if (!worldIn.field_72995_K) {
            TileEntity te = worldIn.func_175625_s(pos);
            if (te instanceof TileEntityChickenNest) {
                TileEntityChickenNest nest = (TileEntityChickenNest) te;
                int eggCount = nest.getEggCount();
                // With no eggs nothing happens and the click is still consumed.
                if (eggCount > 0) {
                    int timerTicks = nest.getIncubationTimer();
                    int hatchTime = TileEntityChickenNest.HATCH_TIME;

                    // The time left is counted in ticks at 20 per second. For example, HATCH_TIME
                    // minus a timer of 2500 ticks left gives 125 s, which prints as "2m 5s".
                    int remaining = hatchTime - timerTicks;
                    int secondsLeft = remaining / 20;
                    int minutesLeft = secondsLeft / 60;
                    secondsLeft %= 60;

                    // Status is shown only while incubation has started and not yet finished. With
                    // timer 0, or once remaining reaches 0 or less, the eggs are collected
                    // straight away.
                    if (timerTicks > 0 && remaining > 0) {
                        // "Fertilized" is shown when at least one egg is fertile, even if others
                        // are not.
                        String status = nest.getFertileEggCount() > 0 ? "Fertilized" : "Unfertilized";
                        TextFormatting statusColor = nest.getFertileEggCount() > 0 ? TextFormatting.GOLD : TextFormatting.GRAY;
                        playerIn.func_145747_a(
                                new StringTextComponent(
                                        TextFormatting.YELLOW + "[Nest] " + TextFormatting.WHITE + eggCount + " egg(s) incubating (" + statusColor + status + TextFormatting.WHITE + "). Hatch in: " + TextFormatting.GREEN + minutesLeft + "m " + secondsLeft + "s"),
                                Util.field_240973_b_);

                        // A sneaking player skips the early return and falls through to collect
                        // the eggs even mid-incubation.
                        if (!playerIn.func_213453_ef()) {
                            return ActionResultType.SUCCESS;
                        }
                    }

                    // Give eggs to player (vanilla items)
                    ItemStack eggStack =
                            new ItemStack(
                                    Items.field_151110_aK, eggCount);
                    // addItemStackToInventory shrinks eggStack by what fits. The remainder is then
                    // dropped in the world, so no eggs are lost.
                    playerIn.func_191521_c(eggStack);
                    if (!eggStack.func_190926_b()) playerIn.func_71019_a(eggStack, false); // what does not fit is dropped
                    // The count is cleared in the tile entity before the blockstate so the two
                    // agree once the click ends.
                    nest.setEggCount(0);
                    updateEggVisual(worldIn, pos, 0);
                    return ActionResultType.SUCCESS;
                }
            }
        }
        return ActionResultType.SUCCESS;
    }

    public void updateEggVisual(World world, BlockPos pos, int eggCount) {
        // The count is clamped into EGGS's 0..6 range; for example, 9 eggs show as 6 and -1 shows
        // as 0. A value outside that range would make the property assignment throw.
        int visualLevel = Math.min(6, Math.max(0, eggCount));
        BlockState state = world.func_180495_p(pos).func_206870_a(EGGS, visualLevel);
        // Flag 2 sends the new state to clients without notifying neighbours, since only the
        // visuals change.
        world.func_180501_a(pos, state, 2);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos,
                                    ISelectionContext context) {
        return NEST_AABB;
    }

    /**
     * The collision shape is empty, so entities pass through the nest while the outline still
     * allows targeting it.
     */
    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader worldIn, BlockPos pos,
                                    ISelectionContext context) {
        return VoxelShapes.func_197880_a();
    }
}
