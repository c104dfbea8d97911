/*
 * Checks the chicken feeder's menu, screen and seed level, and the chicken drinker's bucket
 * handling and rain refill, all through server-side clicks on a test farm. The feeder menu is
 * opened on the server, then rebuilt on the client through its screen, which must carry the same
 * block position. Quick-moves show which items the feeder takes and how its LEVEL state follows
 * the seed count. The drinker checks compare its water amount with its LEVEL state.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import host.ClientHost;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** The chicken feeder's seed menu and level, the chicken drinker's buckets, rain and level. */
class ChickenFeederDrinkerTest {

    @Test
    void rightClickOpensTheSeedMenuAndItsScreenFromTheWrittenPosition() {
        Farm farm = new Farm(101);
        BlockPos pos = farm.place(ModItems.CHICKEN_FEEDER.get(), 0, 0);
        farm.clickBlock(pos, ItemStack.EMPTY, false);
        // A plain click with an empty hand opens the server-side menu.
        assertInstanceOf(ContainerChickenFeeder.class, farm.player.containerMenu);

        // Builds the client screen from the open menu, giving it a separate client menu object.
        Screen screen = ClientHost.openMenu(farm.player);
        ContainerChickenFeeder clientMenu = assertInstanceOf(ScreenChickenFeeder.class, screen).getMenu();
        assertNotSame(farm.player.containerMenu, clientMenu);
        assertEquals(pos, clientMenu.getPos());
        // Two feeder slots, followed by the 36 player slots.
        assertEquals(2 + 36, clientMenu.slots.size());
        assertEquals("container.branotec.chicken_feeder", screen.getTitle().getString());
        // The feeder screen draws the food trough background first.
        assertEquals("textures/gui/food_trough.png", ClientHost.renderScreen(screen, 0, 0).blits().get(0).texture().getPath());
    }

    @Test
    void onlySeedsGoInAndTheLevelFollowsTheSeedCount() {
        Farm farm = new Farm(102);
        BlockPos pos = farm.place(ModItems.CHICKEN_FEEDER.get(), 0, 0);
        farm.clickBlock(pos, ItemStack.EMPTY, false);
        ContainerChickenFeeder menu = (ContainerChickenFeeder) farm.player.containerMenu;
        // Player inventory index 9, the first main-inventory slot, comes after the two feeder
        // slots in the menu, so it lands at menu slot 2; index 10 lands at slot 3.
        farm.player.getInventory().setItem(9, new ItemStack(Items.WHEAT, 10));        // menu slot 2
        farm.player.getInventory().setItem(10, new ItemStack(Items.WHEAT_SEEDS, 40)); // menu slot 3

        // Wheat is not taken: the quick-move returns empty and the stack stays whole.
        assertTrue(menu.quickMoveStack(farm.player, 2).isEmpty());
        assertEquals(10, farm.player.getInventory().getItem(9).getCount());

        menu.quickMoveStack(farm.player, 3);
        assertEquals(40, farm.<BlockEntityChickenFeeder>be(pos).getSeedCount());
        // Forty seeds put the feeder at LEVEL 3.
        assertEquals(3, farm.level.getBlockState(pos).getValue(BlockChickenFeeder.LEVEL));

        // Menu slot 0 is a feeder slot; moving it out returns all 40 seeds, so all of them were in
        // that slot.
        menu.quickMoveStack(farm.player, 0);
        assertEquals(0, farm.level.getBlockState(pos).getValue(BlockChickenFeeder.LEVEL));
        assertEquals(40, farm.player.getInventory().countItem(Items.WHEAT_SEEDS));
    }

    @Test
    void waterBucketFillsAndAnEmptyBucketFromAStackTakesTheWaterBackKeepingTheRest() {
        Farm farm = new Farm(103);
        BlockPos pos = farm.place(ModItems.CHICKEN_DRINKER.get(), 0, 0);
        farm.clickBlock(pos, new ItemStack(Items.WATER_BUCKET), false);
        assertEquals(1000, farm.<BlockEntityChickenDrinker>be(pos).getWaterLevel());
        // A full drinker holds 1000 and shows LEVEL 2.
        assertEquals(2, farm.level.getBlockState(pos).getValue(BlockChickenDrinker.LEVEL));
        assertSame(Items.BUCKET, farm.player.getMainHandItem().getItem());

        // With sixteen buckets in hand, one takes the water and the other 15 are kept.
        farm.clickBlock(pos, new ItemStack(Items.BUCKET, 16), false);
        assertEquals(0, farm.<BlockEntityChickenDrinker>be(pos).getWaterLevel());
        assertEquals(0, farm.level.getBlockState(pos).getValue(BlockChickenDrinker.LEVEL));
        assertEquals(15, farm.player.getInventory().countItem(Items.BUCKET));
        assertEquals(1, farm.player.getInventory().countItem(Items.WATER_BUCKET));
    }

    @Test
    void emptyBucketOnAnEmptyDrinkerStaysEmpty() {
        Farm farm = new Farm(104);
        BlockPos pos = farm.place(ModItems.CHICKEN_DRINKER.get(), 0, 0);
        // An empty drinker gives nothing, so the bucket stays empty.
        farm.clickBlock(pos, new ItemStack(Items.BUCKET), false);
        assertSame(Items.BUCKET, farm.player.getMainHandItem().getItem());
        assertEquals(0, farm.level.getBlockState(pos).getValue(BlockChickenDrinker.LEVEL));
    }

    @Test
    void rainRefillsAnOpenDrinkerOverTicksButNotARoofedOne() {
        Farm farm = new Farm(105);
        BlockPos open = farm.place(ModItems.CHICKEN_DRINKER.get(), 0, 0);
        BlockPos roofed = farm.place(ModItems.CHICKEN_DRINKER.get(), 5, 0);
        // Hay three blocks above keeps rain off the roofed drinker.
        farm.level.setBlockAndUpdate(roofed.above(3), Blocks.HAY_BLOCK.defaultBlockState());
        // Starts rain for 6000 ticks, without thunder.
        farm.level.setWeatherParameters(0, 6000, true, false);

        farm.tick(1000);
        // After 1000 ticks of rain the open drinker holds 500, half full, shown as LEVEL 1.
        assertEquals(500, farm.<BlockEntityChickenDrinker>be(open).getWaterLevel());
        assertEquals(1, farm.level.getBlockState(open).getValue(BlockChickenDrinker.LEVEL));
        assertEquals(0, farm.<BlockEntityChickenDrinker>be(roofed).getWaterLevel());
    }
}
