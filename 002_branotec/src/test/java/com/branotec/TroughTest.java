/*
 * Tests trough blocks directly, without animals. Food troughs placed side by side pair into LEFT
 * and RIGHT halves that share one inventory, so the menu opens 2 or 4 trough slots ahead of the 36
 * player slots. Shift-click moves only listed foods, and the FILL_LEVEL shown on both halves
 * follows the shared contents, which also survive a save and a reload. Water troughs pair the same
 * way and share one water level, which buckets fill and drain and rain raises. Small helpers read
 * block state properties, tile entities and the opened screen's texture.
 */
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

/** Food troughs (pairing, 2- and 4-slot menus on the shared inventory, foods, shift-click, fill level, saving) and water troughs. */
class TroughTest {
    // The player faces south, so troughs face north: their left is west, their right (dx 1) east.

    private static BlockFoodTrough.TroughType foodType(Yard y, BlockPos pos) {
        return y.world.func_180495_p(pos).func_177229_b(BlockFoodTrough.TYPE);
    }

    private static BlockFoodTrough.FillLevel fill(Yard y, BlockPos pos) {
        return y.world.func_180495_p(pos).func_177229_b(BlockFoodTrough.FILL_LEVEL);
    }

    /**
     * Opens the client screen for the player's current menu, renders it at 0,0 and returns the
     * path of its first blit. That path tells the 2-slot layout from the 4-slot one.
     */
    private static String screenTexture(Yard y) {
        Screen screen = ClientHost.openMenu(y.player);
        assertInstanceOf(ScreenFoodTrough.class, screen);
        ClientHost.renderScreen(screen, 0, 0);
        return screen.getBlits().get(0).texture().func_110623_a();
    }

    @Test
    void twoFoodTroughsSideBySideBecomeLeftAndRight() {
        Yard y = new Yard(131);
        BlockPos at = y.place(ModItems.FOOD_TROUGH.get(), 0, 0);
        assertEquals(BlockFoodTrough.TroughType.SINGLE, foodType(y, at));
        // Placing a trough east of a single one pairs them: the first becomes LEFT and the new one
        // RIGHT.
        BlockPos right = y.place(ModItems.FOOD_TROUGH.get(), 1, 0);
        assertEquals(BlockFoodTrough.TroughType.LEFT, foodType(y, at));
        assertEquals(BlockFoodTrough.TroughType.RIGHT, foodType(y, right));

        // A third one further east finds its neighbour already paired and stays single.
        assertEquals(BlockFoodTrough.TroughType.SINGLE, foodType(y, y.place(ModItems.FOOD_TROUGH.get(), 2, 0)));
        // The existing pair is left as it was by the third trough.
        assertEquals(BlockFoodTrough.TroughType.RIGHT, foodType(y, right));
    }

    @Test
    void rightClickOpensTwoSlotsOnASingleTroughAndFourOnAPair() {
        Yard y = new Yard(132);
        y.clickBlock(y.place(ModItems.FOOD_TROUGH.get(), 0, 0), ItemStack.field_190927_a, false);
        // 2 trough slots plus the 36 slots of the player inventory.
        assertEquals(2 + 36, y.<ContainerFoodTrough>menu().field_75151_b.size());
        assertEquals("textures/gui/food_trough.png", screenTexture(y));

        BlockPos right = y.place(ModItems.FOOD_TROUGH.get(), 1, 0);
        y.clickBlock(right, ItemStack.field_190927_a, false);
        // Clicking either half of a pair opens the 4 slots of the shared inventory.
        assertEquals(4 + 36, y.<ContainerFoodTrough>menu().field_75151_b.size());
        assertEquals("textures/gui/food_trough_4slot.png", screenTexture(y));
        // The client menu behind the open screen holds the clicked position and a 4-slot trough
        // inventory.
        ContainerFoodTrough client = ((ScreenFoodTrough) ClientHost.minecraft().field_71462_r).func_212873_a_();
        assertEquals(right, client.getPos());
        assertEquals(4, client.getTroughInventory().func_70302_i_());
    }

    @Test
    void onlyListedFoodsGoInShiftClickMovesBothWaysAndTheFillLevelFollows() {
        Yard y = new Yard(133);
        BlockPos at = y.place(ModItems.FOOD_TROUGH.get(), 0, 0), right = y.place(ModItems.FOOD_TROUGH.get(), 1, 0);
        y.clickBlock(at, ItemStack.field_190927_a, false);
        ContainerFoodTrough menu = y.menu();
        y.player.field_71071_by.func_70299_a(9, new ItemStack(Items.field_151083_be, 5)); // cooked beef: menu slot 4
        y.player.field_71071_by.func_70299_a(10, new ItemStack(Items.field_151015_O, 64)); // wheat: menu slot 5

        // Cooked beef is not a listed food, so the shift-click moves nothing, returns empty, and
        // leaves all 5 with the player.
        assertTrue(menu.func_82846_b(y.player, 4).func_190926_b());
        assertEquals(5, y.count(Items.field_151083_be));

        // The whole stack moves: 64 is returned and no wheat is left with the player.
        assertEquals(64, menu.func_82846_b(y.player, 5).func_190916_E());
        assertEquals(0, y.count(Items.field_151015_O));
        // 64 of 4 x 64 in the shared inventory: a quarter, shown on both halves.
        assertEquals(BlockFoodTrough.FillLevel.HALF, fill(y, at));
        assertEquals(BlockFoodTrough.FillLevel.HALF, fill(y, right));
        assertTrue(((TileEntityFoodTrough) y.te(right)).hasFood(Items.field_151015_O));

        // Menu slot 0 is a trough slot; shift-clicking it moves the 64 wheat back, and both halves
        // then show EMPTY.
        menu.func_82846_b(y.player, 0);
        assertEquals(64, y.count(Items.field_151015_O));
        assertEquals(BlockFoodTrough.FillLevel.EMPTY, fill(y, at));
        assertEquals(BlockFoodTrough.FillLevel.EMPTY, fill(y, right));
    }

    @Test
    void foodTroughContentsSurviveASaveAndALoadIntoAFreshTileEntity() {
        Yard y = new Yard(134);
        BlockPos at = y.place(ModItems.FOOD_TROUGH.get(), 0, 0);
        TileEntityFoodTrough trough = y.te(at);
        trough.getInventory().func_70299_a(1, new ItemStack(Items.field_151172_bF, 12));

        CompoundNBT saved = trough.func_189515_b(new CompoundNBT());
        // Loading from the saved tag builds a new tile entity with the same position, an empty
        // slot 0 and the 12 carrots in slot 1.
        TileEntity loaded = TileEntity.readTileEntity(y.world.func_180495_p(at), saved);
        TileEntityFoodTrough fresh = assertInstanceOf(TileEntityFoodTrough.class, loaded);
        assertNotSame(trough, fresh);
        assertEquals(at, fresh.func_174877_v());
        assertTrue(fresh.getInventory().func_70301_a(0).func_190926_b());
        assertSame(Items.field_151172_bF, fresh.getInventory().func_70301_a(1).func_77973_b());
        assertEquals(12, fresh.getInventory().func_70301_a(1).func_190916_E());
    }

    private static TileEntityWaterTrough waterTrough(Yard y, BlockPos pos) {
        return y.te(pos);
    }

    private static int waterLevel(Yard y, BlockPos pos) {
        return y.world.func_180495_p(pos).func_177229_b(BlockWaterTrough.LEVEL);
    }

    @Test
    void waterTroughsPairAndABucketFillsAndDrainsTheSharedLevel() {
        Yard y = new Yard(135);
        BlockPos at = y.place(ModItems.WATER_TROUGH.get(), 0, 0), right = y.place(ModItems.WATER_TROUGH.get(), 1, 0);
        assertEquals(BlockWaterTrough.TroughType.LEFT, y.world.func_180495_p(at).func_177229_b(BlockWaterTrough.TYPE));
        assertEquals(BlockWaterTrough.TroughType.RIGHT, y.world.func_180495_p(right).func_177229_b(BlockWaterTrough.TYPE));

        // One water bucket on the left half adds 1000 to the shared level, read here from the
        // right half. Both halves show block LEVEL 2, and the bucket comes back empty.
        y.clickBlock(at, new ItemStack(Items.field_151131_as), false);
        assertSame(Items.field_151133_ar, y.held().func_77973_b());
        assertEquals(1000, waterTrough(y, right).getWaterLevel());
        assertEquals(2, waterLevel(y, at));
        assertEquals(2, waterLevel(y, right));

        // Of a stack of 3 empty buckets on the right half, one takes the 1000 as a water bucket
        // and 2 stay empty; both halves drop to level 0.
        y.clickBlock(right, new ItemStack(Items.field_151133_ar, 3), false);
        assertEquals(2, y.count(Items.field_151133_ar));
        assertEquals(1, y.count(Items.field_151131_as));
        assertEquals(0, waterTrough(y, at).getWaterLevel());
        assertEquals(0, waterLevel(y, at));
        assertEquals(0, waterLevel(y, right));
    }

    @Test
    void emptyBucketOnAnEmptyWaterTroughGetsNoWater() {
        Yard y = new Yard(136);
        // An empty trough gives nothing: the bucket stays empty and no water bucket appears.
        y.clickBlock(y.place(ModItems.WATER_TROUGH.get(), 0, 0), new ItemStack(Items.field_151133_ar), false);
        assertSame(Items.field_151133_ar, y.held().func_77973_b());
        assertEquals(0, y.count(Items.field_151131_as));
    }

    @Test
    void rainFillsBothHalvesOfAPair() {
        Yard y = new Yard(137);
        BlockPos at = y.place(ModItems.WATER_TROUGH.get(), 0, 0), right = y.place(ModItems.WATER_TROUGH.get(), 1, 0);
        y.world.setRaining(true);
        // Nothing arrives after 19 ticks; tick 20 completes the first second.
        y.tick(19);
        assertEquals(0, waterTrough(y, at).getWaterLevel());
        y.tick(1);
        // Each half catches 10 a second and shares it with the other.
        assertEquals(20, waterTrough(y, at).getWaterLevel());
        assertEquals(20, waterTrough(y, right).getWaterLevel());
    }
}
