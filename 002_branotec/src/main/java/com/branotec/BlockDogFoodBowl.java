/*
 * Defines the dog food bowl block, which opens its TileEntityDogFoodBowl container on right-click.
 * It keeps a food kind (BOWL_STATE) and a 0–4 FILL_LEVEL in its blockstate for rendering.
 * updateVisual derives both from the tile entity's food stack and count, choosing FISH, KIBBLE or
 * MEAT from the item and a fill step from the count. The metadata helpers convert only the food
 * kind to and from its enum ordinal.
 */
package com.branotec;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.IntegerProperty;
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
import net.minecraftforge.fml.network.NetworkHooks;

/**
 * Dog Food Bowl — opens a container UI for player to load food.
 * The blockstate shows the kind of food (meat, kibble, fish) and how full the bowl is.
 */
public class BlockDogFoodBowl extends Block {

    // Food types stored in blockstate
    public enum BowlState implements IStringSerializable {
        /**
         * The declaration order fixes the ordinals used by the metadata helpers: EMPTY 0, MEAT 1,
         * KIBBLE 2, FISH 3.
         */
        EMPTY("empty"),
        MEAT("meat"),
        KIBBLE("kibble"),
        FISH("fish"),
        // These are the base type, actual food comes from TileEntity
        ;
        private final String name;
        private BowlState(String name) { this.name = name; }
        public String func_176610_l() { return name; }
    }

    public static final EnumProperty<BowlState> BOWL_STATE =
            EnumProperty.func_177709_a("bowl_state", BowlState.class);
    public static final IntegerProperty FILL_LEVEL = IntegerProperty.func_177719_a("fill_level", 0, 4);

    /**
     * The outline is a half-block-wide square on x and z, a quarter block tall, centred on the
     * block.
     */
    private static final VoxelShape BOWL_AABB =
            VoxelShapes.func_197873_a(0.25, 0.0, 0.25, 0.75, 0.25, 0.75);

    public BlockDogFoodBowl(String name) {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151571_B)
                .func_226896_b_());
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(BOWL_STATE, BowlState.EMPTY)
                .func_206870_a(FILL_LEVEL, 0));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(BOWL_STATE, FILL_LEVEL);
    }

    // --- Block metadata encoding---
    public int getMetaFromState(BlockState state) {
        // Only BOWL_STATE is encoded; FILL_LEVEL is not stored in the returned number.
        return state.func_177229_b(BOWL_STATE).ordinal();
    }

    public BlockState getStateFromMeta(int meta) {
        // The index wraps with the modulo, so meta 5 maps to MEAT. The returned state keeps the
        // default FILL_LEVEL of 0.
        return this.func_176223_P().func_206870_a(BOWL_STATE,
                BowlState.values()[meta % BowlState.values().length]);
    }

    // ── Visual update from inventory state ─

    public void updateVisual(World world, BlockPos pos) {
        // Without a TileEntityDogFoodBowl at pos the method changes nothing.
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityDogFoodBowl) {
            TileEntityDogFoodBowl bowl = (TileEntityDogFoodBowl) te;
            BlockState currentState = world.func_180495_p(pos);

            // An empty bowl always resets both properties together, so no state shows a food kind
            // with fill 0 or EMPTY with a fill.
            if (!bowl.hasFood()) {
                world.func_180501_a(pos, currentState
                        .func_206870_a(BOWL_STATE, BowlState.EMPTY)
                        .func_206870_a(FILL_LEVEL, 0), 3);
            } else {
                Item item = bowl.getFoodStack().func_77973_b();
                BowlState foodType;

                // The fish items are checked first, so one of them is FISH even if its registry
                // path contains "kibble".
                if (item == Items.field_196086_aW ||
                    item == Items.field_196087_aX ||
                    item == Items.field_196102_ba ||
                    item == Items.field_196104_bb) {
                    foodType = BowlState.FISH;
                } else if (item == Items.field_151103_aS
                        || item == Items.field_196106_bc
                        || item.getRegistryName().func_110623_a().contains("kibble")) {
                    // Any item whose registry path (without the namespace) contains "kibble"
                    // counts as kibble, so items from other mods match too.
                    foodType = BowlState.KIBBLE;
                } else {
                    // Anything else counts as meat
                    foodType = BowlState.MEAT;
                }

                // Fill level 1-4 based on food count in bowl
                int count = bowl.getFoodCount();
                int fillLevel;
                // The food count maps in steps of four: 1–4 gives 1, 5–8 gives 2, 9–12 gives 3 and
                // 13 or more gives 4; for example, 10 items gives 3. A count of 0 that still
                // reports food shows as 1.
                if (count >= 13)      fillLevel = 4;
                else if (count >= 9)  fillLevel = 3;
                else if (count >= 5)  fillLevel = 2;
                else                  fillLevel = 1;

                // Flag 3 triggers a block update and syncs the new food kind and fill to clients.
                world.func_180501_a(pos, currentState
                        .func_206870_a(BOWL_STATE, foodType)
                        .func_206870_a(FILL_LEVEL, fillLevel), 3);
            }
        }
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return new TileEntityDogFoodBowl();
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos,
                                          PlayerEntity playerIn, Hand hand, BlockRayTraceResult hit) {
        // The container is opened only on the logical server and for a ServerPlayerEntity, as
        // NetworkHooks requires. The position is sent so the client menu can find the bowl.
        if (!worldIn.field_72995_K && playerIn instanceof ServerPlayerEntity) {
            TileEntity te = worldIn.func_175625_s(pos);
            if (te instanceof TileEntityDogFoodBowl) {
                NetworkHooks.openGui((ServerPlayerEntity) playerIn,
                        (TileEntityDogFoodBowl) te, pos);
            }
        }
        // Always consume the right-click
        return ActionResultType.SUCCESS;
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos,
                                    ISelectionContext context) {
        return BOWL_AABB;
    }
}
