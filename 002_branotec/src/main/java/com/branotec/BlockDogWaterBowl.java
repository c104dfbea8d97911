/*
 * Defines a two-state bowl block whose WATER_STATE property mirrors the water flag held in its
 * TileEntityDogWaterBowl. On use, func_225533_a_ checks the held item against the tile entity's
 * water flag and may swap the held item and call fillWater or emptyWater. After either change,
 * updateVisual copies the tile entity's flag back into the block state.
 */
package com.branotec;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class BlockDogWaterBowl extends Block {

    public static final EnumProperty<WaterState> WATER_STATE =
        EnumProperty.func_177709_a("water_state", WaterState.class);

    public enum WaterState implements IStringSerializable {
        EMPTY("empty"),
        HAS_WATER("has_water");

        private final String name;

        WaterState(String name) {
            this.name = name;
        }

        @Override
        public String func_176610_l() {
            return name;
        }
    }

    private static final VoxelShape BOWL_AABB =
        VoxelShapes.func_197873_a(0.25D, 0.0D, 0.25D, 0.75D, 0.25D, 0.75D);

    public BlockDogWaterBowl(String name) {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151571_B)
            .func_226896_b_());
        // A newly placed bowl starts EMPTY, and only updateVisual moves it to HAS_WATER.
        this.func_180632_j(this.field_176227_L.func_177621_b()
            .func_206870_a(WATER_STATE, WaterState.EMPTY));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(WATER_STATE);
    }

    /**
     * Maps EMPTY to 0 and HAS_WATER to 1 by enum order, so reordering WaterState changes these
     * numbers.
     */
    public int getMetaFromState(BlockState state) {
        return state.func_177229_b(WATER_STATE).ordinal();
    }

    /**
     * Wraps meta with the remainder, so 2 gives EMPTY and 3 gives HAS_WATER. A negative meta
     * yields a negative remainder and no valid index, so callers pass non-negative values.
     */
    public BlockState getStateFromMeta(int meta) {
        return this.func_176223_P().func_206870_a(WATER_STATE,
            WaterState.values()[meta % WaterState.values().length]);
    }

    /**
     * Rewrites only WATER_STATE on the current state, from bowl.hasWater(). It does nothing if the
     * tile entity at pos is not a TileEntityDogWaterBowl.
     */
    public void updateVisual(World world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityDogWaterBowl) {
            TileEntityDogWaterBowl bowl = (TileEntityDogWaterBowl) te;
            BlockState currentState = world.func_180495_p(pos);
            if (!bowl.hasWater()) {
                world.func_180501_a(pos, currentState.func_206870_a(WATER_STATE,
                    WaterState.EMPTY), 3);
            } else {
                world.func_180501_a(pos, currentState.func_206870_a(WATER_STATE,
                    WaterState.HAS_WATER), 3);
            }
        }
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader worldIn) {
        return new TileEntityDogWaterBowl();
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World worldIn,
            BlockPos pos, PlayerEntity playerIn, Hand hand,
            BlockRayTraceResult hit) {
        TileEntity te = worldIn.func_175625_s(pos);
        if (te instanceof TileEntityDogWaterBowl) {
            TileEntityDogWaterBowl bowl = (TileEntityDogWaterBowl) te;
            ItemStack held = playerIn.func_184586_b(hand);
            // The fill branch needs Items.field_151131_as in the hand and a bowl without water;
            // trying it on a bowl that already has water falls through to PASS.
            if (held.func_77973_b() == Items.field_151131_as && !bowl.hasWater()) {
                if (!worldIn.field_72995_K) {
                    // Players for whom func_184812_l_ is true keep their held item; all others
                    // have it replaced by a new Items.field_151133_ar stack.
                    if (!playerIn.func_184812_l_()) {
                        playerIn.func_184611_a(hand,
                            new ItemStack(Items.field_151133_ar));
                    }
                    // fillWater must run before updateVisual, because updateVisual reads hasWater
                    // from the tile entity.
                    bowl.fillWater();
                    updateVisual(worldIn, pos);
                }
                return ActionResultType.func_233537_a_(
                    worldIn.field_72995_K);
            } else if (held.func_77973_b() == Items.field_151133_ar && bowl.hasWater()) {
                if (!worldIn.field_72995_K) {
                    // Takes one item from the held stack. If the hand is then empty, it receives
                    // the Items.field_151131_as stack; otherwise that stack goes to the inventory
                    // through func_70441_a, or to func_71019_a when that returns false.
                    held.func_190918_g(1);
                    if (held.func_190926_b()) {
                        playerIn.func_184611_a(hand,
                            new ItemStack(Items.field_151131_as));
                    } else if (!playerIn.field_71071_by.func_70441_a(
                            new ItemStack(Items.field_151131_as))) {
                        playerIn.func_71019_a(
                            new ItemStack(Items.field_151131_as), false);
                    }
                    bowl.emptyWater();
                    updateVisual(worldIn, pos);
                }
                return ActionResultType.func_233537_a_(
                    worldIn.field_72995_K);
            }
        }
        // Reached when the tile entity is missing, or when the held item and the water flag match
        // neither branch.
        return ActionResultType.PASS;
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn,
            BlockPos pos,
            ISelectionContext context) {
        return BOWL_AABB;
    }
}
