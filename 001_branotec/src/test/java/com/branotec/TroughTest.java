/*
 * Drives food and water troughs through player actions in a Farm world: placement pairs two
 * adjacent troughs into LEFT and RIGHT, right-clicking opens a menu whose trough slot count
 * depends on pairing, shift-clicking moves only accepted foods, and the block state fill level
 * tracks the contents. Paired halves share one inventory or water level, so a change made at
 * either block shows on both. Troughs are also saved and loaded into a new block entity, filled
 * and drained with buckets, and filled by rain. The small helpers read block state properties and
 * open the menu with an empty-handed click.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import host.ClientHost;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.junit.jupiter.api.Test;

/**
 * Food troughs (pairing, 2- and 4-slot menus, foods, shift-click, fill level, saving) and water troughs.
 * The player faces south, so troughs face north: a trough's left is west, its right east.
 */
class TroughTest {

    private static BlockFoodTrough.TroughType foodType(Farm farm, BlockPos pos) {
        return farm.level.getBlockState(pos).getValue(BlockFoodTrough.TYPE);
    }

    private static BlockFoodTrough.FillLevel fill(Farm farm, BlockPos pos) {
        return farm.level.getBlockState(pos).getValue(BlockFoodTrough.FILL_LEVEL);
    }

    /**
     * An empty-handed click opens the trough menu on the server player, which is then read back
     * and cast.
     */
    private static ContainerFoodTrough open(Farm farm, BlockPos pos) {
        farm.clickBlock(pos, ItemStack.EMPTY, false);
        return (ContainerFoodTrough) farm.player.containerMenu;
    }

    @Test
    void twoFoodTroughsSideBySideBecomeLeftAndRight() {
        Farm farm = new Farm(121);
        BlockPos left = farm.place(ModItems.FOOD_TROUGH.get(), 0, 0);
        assertEquals(BlockFoodTrough.TroughType.SINGLE, foodType(farm, left));
        BlockPos right = farm.place(ModItems.FOOD_TROUGH.get(), 1, 0);
        assertEquals(BlockFoodTrough.TroughType.LEFT, foodType(farm, left));
        assertEquals(BlockFoodTrough.TroughType.RIGHT, foodType(farm, right));

        // A third trough further east finds its neighbour already paired and stays single.
        assertEquals(BlockFoodTrough.TroughType.SINGLE, foodType(farm, farm.place(ModItems.FOOD_TROUGH.get(), 2, 0)));
        assertEquals(BlockFoodTrough.TroughType.RIGHT, foodType(farm, right));
    }

    @Test
    void rightClickOpensTwoSlotsOnASingleTroughAndFourOnAPair() {
        Farm farm = new Farm(122);
        BlockPos left = farm.place(ModItems.FOOD_TROUGH.get(), 0, 0);
        // Two trough slots plus the player's 36 inventory slots.
        assertEquals(2 + 36, open(farm, left).slots.size());
        // ClientHost builds the client screen for the open menu; its first blit is the background,
        // whose path shows which layout was chosen.
        Screen screen = ClientHost.openMenu(farm.player);
        assertEquals("textures/gui/food_trough.png", ClientHost.renderScreen(screen, 0, 0).blits().get(0).texture().getPath());

        BlockPos right = farm.place(ModItems.FOOD_TROUGH.get(), 1, 0);
        // Clicking the right half opens the pair's shared four-slot inventory, and the client menu
        // reports the clicked position.
        assertEquals(4 + 36, open(farm, right).slots.size());
        screen = ClientHost.openMenu(farm.player);
        ContainerFoodTrough clientMenu = assertInstanceOf(ScreenFoodTrough.class, screen).getMenu();
        assertEquals(right, clientMenu.getPos());
        assertEquals(4, clientMenu.getTroughInventory().getContainerSize());
        assertEquals("textures/gui/food_trough_4slot.png", ClientHost.renderScreen(screen, 0, 0).blits().get(0).texture().getPath());
    }

    @Test
    void onlyListedFoodsGoInShiftClickMovesBothWaysAndFillLevelFollows() {
        Farm farm = new Farm(123);
        BlockPos left = farm.place(ModItems.FOOD_TROUGH.get(), 0, 0);
        BlockPos right = farm.place(ModItems.FOOD_TROUGH.get(), 1, 0);
        ContainerFoodTrough menu = open(farm, left);
        farm.player.getInventory().setItem(9, new ItemStack(Items.COOKED_BEEF, 5)); // menu slot 4
        farm.player.getInventory().setItem(10, new ItemStack(Items.WHEAT, 64));     // menu slot 5

        // Cooked beef is not an accepted food: quickMoveStack returns an empty stack and all 5
        // stay in the player's slot.
        assertTrue(menu.quickMoveStack(farm.player, 4).isEmpty());
        assertEquals(5, farm.player.getInventory().getItem(9).getCount());

        // All 64 wheat move into the trough, and the returned stack reports what was moved.
        assertEquals(64, menu.quickMoveStack(farm.player, 5).getCount());
        assertTrue(farm.player.getInventory().getItem(10).isEmpty());
        // 64 of 4 x 64 in the shared inventory: a quarter, shown on both halves; the stack sits in the left trough.
        assertEquals(BlockFoodTrough.FillLevel.HALF, fill(farm, left));
        assertEquals(BlockFoodTrough.FillLevel.HALF, fill(farm, right));
        // hasFood on the right half finds wheat even though the stack sits in the left half's
        // slot.
        assertTrue(farm.<BlockEntityFoodTrough>be(right).hasFood(Items.WHEAT));

        // Shift-clicking trough slot 0 sends the wheat back to the player, and both halves drop to
        // EMPTY.
        menu.quickMoveStack(farm.player, 0);
        assertEquals(64, farm.player.getInventory().countItem(Items.WHEAT));
        assertEquals(BlockFoodTrough.FillLevel.EMPTY, fill(farm, left));
        assertEquals(BlockFoodTrough.FillLevel.EMPTY, fill(farm, right));
    }

    @Test
    void foodTroughContentsSurviveASaveAndALoadIntoAFreshBlockEntity() {
        Farm farm = new Farm(124);
        BlockPos pos = farm.place(ModItems.FOOD_TROUGH.get(), 0, 0);
        BlockEntityFoodTrough trough = farm.be(pos);
        trough.getInventory().setItem(1, new ItemStack(Items.CARROT, 12));

        // saveWithFullMetadata writes the block entity's id along with its data, which lets
        // loadStatic build a new BlockEntityFoodTrough from it.
        BlockEntity loaded = BlockEntity.loadStatic(pos, farm.level.getBlockState(pos),
                trough.saveWithFullMetadata(RegistryAccess.EMPTY), RegistryAccess.EMPTY);
        BlockEntityFoodTrough fresh = assertInstanceOf(BlockEntityFoodTrough.class, loaded);
        assertNotSame(trough, fresh);
        // Slot positions survive the round trip: slot 0 stays empty and slot 1 keeps its 12
        // carrots.
        assertTrue(fresh.getInventory().getItem(0).isEmpty());
        assertSame(Items.CARROT, fresh.getInventory().getItem(1).getItem());
        assertEquals(12, fresh.getInventory().getItem(1).getCount());
    }

    private static int waterLevel(Farm farm, BlockPos pos) {
        return farm.level.getBlockState(pos).getValue(BlockWaterTrough.LEVEL);
    }

    @Test
    void waterTroughsPairAndABucketFillsAndDrainsTheSharedLevel() {
        Farm farm = new Farm(125);
        BlockPos left = farm.place(ModItems.WATER_TROUGH.get(), 0, 0);
        BlockPos right = farm.place(ModItems.WATER_TROUGH.get(), 1, 0);
        assertEquals(BlockWaterTrough.TroughType.LEFT, farm.level.getBlockState(left).getValue(BlockWaterTrough.TYPE));
        assertEquals(BlockWaterTrough.TroughType.RIGHT, farm.level.getBlockState(right).getValue(BlockWaterTrough.TYPE));

        // One water bucket adds 1000 to the shared level, read here from the right half, and is
        // handed back as an empty bucket; both block states show LEVEL 2.
        farm.clickBlock(left, new ItemStack(Items.WATER_BUCKET), false);
        assertSame(Items.BUCKET, farm.player.getMainHandItem().getItem());
        assertEquals(1000, farm.<BlockEntityWaterTrough>be(right).getWaterLevel());
        assertEquals(2, waterLevel(farm, left));
        assertEquals(2, waterLevel(farm, right));

        // One of three empty buckets takes the whole 1000 back out: the stack in hand drops to 2
        // and one water bucket goes into the inventory.
        farm.clickBlock(right, new ItemStack(Items.BUCKET, 3), false);
        assertEquals(0, farm.<BlockEntityWaterTrough>be(left).getWaterLevel());
        assertEquals(0, waterLevel(farm, left));
        assertEquals(2, farm.player.getMainHandItem().getCount());
        assertEquals(1, farm.player.getInventory().countItem(Items.WATER_BUCKET));
    }

    @Test
    void emptyBucketOnAnEmptyWaterTroughGetsNoWater() {
        Farm farm = new Farm(126);
        BlockPos pos = farm.place(ModItems.WATER_TROUGH.get(), 0, 0);
        // With no water in the trough, the bucket stays empty and no water bucket is produced.
        farm.clickBlock(pos, new ItemStack(Items.BUCKET), false);
        assertSame(Items.BUCKET, farm.player.getMainHandItem().getItem());
        assertEquals(0, farm.player.getInventory().countItem(Items.WATER_BUCKET));
    }

    @Test
    void rainFillsBothHalvesOfAPair() {
        Farm farm = new Farm(127);
        BlockPos left = farm.place(ModItems.WATER_TROUGH.get(), 0, 0);
        BlockPos right = farm.place(ModItems.WATER_TROUGH.get(), 1, 0);
        // Rain is switched on for 6000 ticks, without thunder.
        farm.level.setWeatherParameters(0, 6000, true, false);
        // Nothing is caught during the first 19 ticks; the catch happens on the 20th.
        farm.tick(19);
        assertEquals(0, farm.<BlockEntityWaterTrough>be(left).getWaterLevel());
        farm.tick(1);
        // Each half catches 10 a second and shares it with the other.
        assertEquals(20, farm.<BlockEntityWaterTrough>be(left).getWaterLevel());
        assertEquals(20, farm.<BlockEntityWaterTrough>be(right).getWaterLevel());
    }
}
