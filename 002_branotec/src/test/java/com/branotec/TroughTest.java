package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import host.ClientHost;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

/** Jobs 6 and 7: food troughs (pairing, 2- and 4-slot menus on the shared inventory, foods, shift-click, fill level, saving) and water troughs. */
class TroughTest extends BlockFixture {
    // The player faces south, so troughs face north: their left is west, their right east.
    private final BlockPos right = at.func_177974_f();

    private BlockFoodTrough.TroughType foodType(BlockPos pos) {
        return world.func_180495_p(pos).func_177229_b(BlockFoodTrough.TYPE);
    }

    private BlockFoodTrough.FillLevel fill(BlockPos pos) {
        return world.func_180495_p(pos).func_177229_b(BlockFoodTrough.FILL_LEVEL);
    }

    private String screenTexture() {
        Screen screen = ClientHost.openMenu(player);
        assertInstanceOf(ScreenFoodTrough.class, screen);
        ClientHost.renderScreen(screen, 0, 0);
        return screen.getBlits().get(0).texture().func_110623_a();
    }

    @Test
    void twoFoodTroughsSideBySideBecomeLeftAndRight() {
        assertEquals(BlockFoodTrough.TroughType.SINGLE, place(ModItems.FOOD_TROUGH.get(), at).func_177229_b(BlockFoodTrough.TYPE));
        place(ModItems.FOOD_TROUGH.get(), right);
        assertEquals(BlockFoodTrough.TroughType.LEFT, foodType(at));
        assertEquals(BlockFoodTrough.TroughType.RIGHT, foodType(right));

        // A third one further east finds its neighbour already paired and stays single.
        BlockPos third = right.func_177974_f();
        assertEquals(BlockFoodTrough.TroughType.SINGLE, place(ModItems.FOOD_TROUGH.get(), third).func_177229_b(BlockFoodTrough.TYPE));
        assertEquals(BlockFoodTrough.TroughType.RIGHT, foodType(right));
    }

    @Test
    void rightClickOpensTwoSlotsOnASingleTroughAndFourOnAPair() {
        place(ModItems.FOOD_TROUGH.get(), at);
        click(at, ItemStack.field_190927_a);
        assertEquals(2 + 36, this.<ContainerFoodTrough>menu().field_75151_b.size());
        assertEquals("textures/gui/food_trough.png", screenTexture());

        place(ModItems.FOOD_TROUGH.get(), right);
        click(right, ItemStack.field_190927_a);
        assertEquals(4 + 36, this.<ContainerFoodTrough>menu().field_75151_b.size());
        assertEquals("textures/gui/food_trough_4slot.png", screenTexture());
        ContainerFoodTrough client = ((ScreenFoodTrough) ClientHost.minecraft().field_71462_r).func_212873_a_();
        assertEquals(right, client.getPos());
        assertEquals(4, client.getTroughInventory().func_70302_i_());
    }

    @Test
    void onlyListedFoodsGoInShiftClickMovesBothWaysAndTheFillLevelFollows() {
        place(ModItems.FOOD_TROUGH.get(), at);
        place(ModItems.FOOD_TROUGH.get(), right);
        click(at, ItemStack.field_190927_a);
        ContainerFoodTrough menu = menu();
        player.field_71071_by.func_70299_a(9, new ItemStack(Items.field_151083_be, 5)); // cooked beef: menu slot 4
        player.field_71071_by.func_70299_a(10, new ItemStack(Items.field_151015_O, 64)); // wheat: menu slot 5

        assertTrue(menu.func_82846_b(player, 4).func_190926_b());
        assertEquals(5, count(Items.field_151083_be));

        assertEquals(64, menu.func_82846_b(player, 5).func_190916_E());
        assertEquals(0, count(Items.field_151015_O));
        // 64 of 4 x 64 in the shared inventory: a quarter, shown on both halves.
        assertEquals(BlockFoodTrough.FillLevel.HALF, fill(at));
        assertEquals(BlockFoodTrough.FillLevel.HALF, fill(right));
        assertTrue(((TileEntityFoodTrough) te(right)).hasFood(Items.field_151015_O));

        menu.func_82846_b(player, 0);
        assertEquals(64, count(Items.field_151015_O));
        assertEquals(BlockFoodTrough.FillLevel.EMPTY, fill(at));
        assertEquals(BlockFoodTrough.FillLevel.EMPTY, fill(right));
    }

    @Test
    void foodTroughContentsSurviveASaveAndALoadIntoAFreshTileEntity() {
        place(ModItems.FOOD_TROUGH.get(), at);
        TileEntityFoodTrough trough = te(at);
        trough.getInventory().func_70299_a(1, new ItemStack(Items.field_151172_bF, 12));

        CompoundNBT saved = trough.func_189515_b(new CompoundNBT());
        TileEntity loaded = TileEntity.readTileEntity(world.func_180495_p(at), saved);
        TileEntityFoodTrough fresh = assertInstanceOf(TileEntityFoodTrough.class, loaded);
        assertNotSame(trough, fresh);
        assertEquals(at, fresh.func_174877_v());
        assertTrue(fresh.getInventory().func_70301_a(0).func_190926_b());
        assertSame(Items.field_151172_bF, fresh.getInventory().func_70301_a(1).func_77973_b());
        assertEquals(12, fresh.getInventory().func_70301_a(1).func_190916_E());
    }

    private TileEntityWaterTrough waterTrough(BlockPos pos) {
        return te(pos);
    }

    private int waterLevel(BlockPos pos) {
        return world.func_180495_p(pos).func_177229_b(BlockWaterTrough.LEVEL);
    }

    @Test
    void waterTroughsPairAndABucketFillsAndDrainsTheSharedLevel() {
        place(ModItems.WATER_TROUGH.get(), at);
        place(ModItems.WATER_TROUGH.get(), right);
        assertEquals(BlockWaterTrough.TroughType.LEFT, world.func_180495_p(at).func_177229_b(BlockWaterTrough.TYPE));
        assertEquals(BlockWaterTrough.TroughType.RIGHT, world.func_180495_p(right).func_177229_b(BlockWaterTrough.TYPE));

        click(at, new ItemStack(Items.field_151131_as));
        assertSame(Items.field_151133_ar, held().func_77973_b());
        assertEquals(1000, waterTrough(right).getWaterLevel());
        assertEquals(2, waterLevel(at));
        assertEquals(2, waterLevel(right));

        click(right, new ItemStack(Items.field_151133_ar, 3));
        assertEquals(2, count(Items.field_151133_ar));
        assertEquals(1, count(Items.field_151131_as));
        assertEquals(0, waterTrough(at).getWaterLevel());
        assertEquals(0, waterLevel(at));
        assertEquals(0, waterLevel(right));
    }

    @Test
    void emptyBucketOnAnEmptyWaterTroughGetsNoWater() {
        place(ModItems.WATER_TROUGH.get(), at);
        click(at, new ItemStack(Items.field_151133_ar));
        assertSame(Items.field_151133_ar, held().func_77973_b());
        assertEquals(0, count(Items.field_151131_as));
    }

    @Test
    void rainFillsBothHalvesOfAPair() {
        place(ModItems.WATER_TROUGH.get(), at);
        place(ModItems.WATER_TROUGH.get(), right);
        world.setRaining(true);
        tick(19);
        assertEquals(0, waterTrough(at).getWaterLevel());
        tick(1);
        // Each half catches 10 a second and shares it with the other.
        assertEquals(20, waterTrough(at).getWaterLevel());
        assertEquals(20, waterTrough(right).getWaterLevel());
    }
}
