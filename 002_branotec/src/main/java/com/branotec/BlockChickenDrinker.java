/*
 * A drinker block whose LEVEL state, 0 to 4, mirrors the fill of its TileEntityChickenDrinker. A
 * server-side click with a water bucket adds 1000 units to the tile entity, and a click with an
 * empty bucket takes 1000 out. Either way the bucket item is swapped unless the player is in
 * creative mode. updateFillVisual converts the tile entity's fill percentage into LEVEL.
 */
package com.branotec;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.state.IntegerProperty;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.World;

/**
 * Chicken Drinker Block Holds water, filled and emptied with buckets; shows four fill levels
 */
public class BlockChickenDrinker extends Block {
    
    /**
     * LEVEL is for display only; the actual water amount lives in the tile entity.
     */
    public static final IntegerProperty LEVEL = IntegerProperty.func_177719_a("level", 0, 4);
    
    // Base plate and water tank
    private static final VoxelShape BASE = func_208617_a(3, 0, 3, 13, 2, 13);
    /**
     * The tank is a 7x10x7 pixel column standing on the 10x10x2 pixel base plate.
     */
    private static final VoxelShape TANK = func_208617_a(4.5, 2, 4.5, 11.5, 12, 11.5);

    /**
     * Built once and returned as the shape for every state.
     */
    private static final VoxelShape DRINKER_AABB = VoxelShapes.func_197872_a(BASE, TANK);
    
    public BlockChickenDrinker(String name) {
        // Non-solid, so neighbouring faces still render around the small shape; 1.5 sets both
        // hardness and blast resistance.
        super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f)
            .func_226896_b_()
            .func_200943_b(1.5F));
        func_180632_j(this.field_176227_L.func_177621_b()
            .func_206870_a(LEVEL, 0));
    }
    
    @Override
    protected void func_206840_a(net.minecraft.state.StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(LEVEL);
    }
    
    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }
    
    @Override
    public TileEntity createTileEntity(BlockState state, net.minecraft.world.IBlockReader worldIn) {
        return new TileEntityChickenDrinker();
    }
    
    @SuppressWarnings("null") // Forge API methods return nullable but are safe when properly initialized
    @Override
    public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos, PlayerEntity playerIn, Hand hand, BlockRayTraceResult hit) {
        if (!worldIn.field_72995_K) {
            TileEntity te = worldIn.func_175625_s(pos);
            if (te instanceof TileEntityChickenDrinker) {
                TileEntityChickenDrinker drinker = (TileEntityChickenDrinker) te;
                ItemStack heldItem = playerIn.func_184586_b(hand);
                
                // Fill from Water Bucket
                if (heldItem.func_77973_b() == net.minecraft.item.Items.field_151131_as) {
                    // A full drinker ignores the water bucket; the click still reports SUCCESS and
                    // the bucket stays in hand.
                    if (!drinker.isFull()) {
                        // One bucket counts as 1000 units, the same amount taken out when
                        // emptying.
                        drinker.addWater(1000);
                        // Creative players keep their water bucket.
                        if (!playerIn.func_184812_l_()) {
                            playerIn.func_184611_a(hand, new ItemStack(net.minecraft.item.Items.field_151133_ar));
                        }
                        return ActionResultType.SUCCESS;
                    }
                } 
                // Empty into Bucket
                else if (heldItem.func_77973_b() == net.minecraft.item.Items.field_151133_ar) {
                     // Emptying needs a full 1000 units; with less, nothing changes, but the click
                     // still returns SUCCESS.
                     if (drinker.getWaterLevel() >= 1000) {
                         drinker.removeWater(1000);
                         if (!playerIn.func_184812_l_()) {
                             heldItem.func_190918_g(1); // one bucket of the stack is filled
                             // With a single empty bucket the hand itself becomes a water bucket.
                             // From a larger stack, the water bucket goes into the inventory, or
                             // is dropped if it does not fit.
                             if (heldItem.func_190926_b()) {
                                 playerIn.func_184611_a(hand, new ItemStack(net.minecraft.item.Items.field_151131_as));
                             } else if (!playerIn.field_71071_by.func_70441_a(new ItemStack(net.minecraft.item.Items.field_151131_as))) {
                                 playerIn.func_71019_a(new ItemStack(net.minecraft.item.Items.field_151131_as), false);
                             }
                         }
                         return ActionResultType.SUCCESS;
                     }
                }
            }
        }
        return ActionResultType.SUCCESS;
    }
    
    @SuppressWarnings("null") // Block state property methods return nullable but are safe when properly accessed
    public void updateFillVisual(World world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityChickenDrinker) {
            TileEntityChickenDrinker drinker = (TileEntityChickenDrinker) te;
            // Percentage times 4 is truncated to a level, so 0.6 gives 2.4 and level 2; the clamp
            // pulls any result outside 0 to 4 to the nearest end.
            int fillLevel = (int) (drinker.getWaterPercentage() * 4);
            fillLevel = Math.max(0, Math.min(4, fillLevel));
            
            BlockState currentState = world.func_180495_p(pos);
            // Writes only when the level changes, so an unchanged fill causes no block update;
            // flag 3 notifies neighbours and sends the change to clients.
            if (currentState.func_177229_b(LEVEL) != fillLevel) {
                world.func_180501_a(pos, currentState.func_206870_a(LEVEL, fillLevel), 3);
            }
        }
    }
    
    @Override
    public VoxelShape func_220053_a(BlockState state, net.minecraft.world.IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        // The same base-plus-tank outline is used at every fill level.
        return DRINKER_AABB;
    }
}
