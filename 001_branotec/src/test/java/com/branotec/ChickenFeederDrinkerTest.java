package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import host.ClientHost;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Jobs 4 and 5: the chicken feeder's seed menu and level, the chicken drinker's buckets, rain and level. */
class ChickenFeederDrinkerTest extends PlayerFixture {
    private final BlockPos pos = new BlockPos(0, 0, 0);

    private BlockEntityChickenDrinker drinker() {
        place(ModItems.CHICKEN_DRINKER.get(), pos);
        return (BlockEntityChickenDrinker) level.getBlockEntity(pos);
    }

    private int drinkerLevel() {
        return level.getBlockState(pos).getValue(BlockChickenDrinker.LEVEL);
    }

    @Test
    void rightClickOpensTheSeedMenuAndItsScreenFromTheWrittenPosition() {
        place(ModItems.CHICKEN_FEEDER.get(), pos);
        click(pos);
        assertInstanceOf(ContainerChickenFeeder.class, player.containerMenu);

        Screen screen = ClientHost.openMenu(player);
        ScreenChickenFeeder feederScreen = assertInstanceOf(ScreenChickenFeeder.class, screen);
        ContainerChickenFeeder clientMenu = feederScreen.getMenu();
        assertNotSame(player.containerMenu, clientMenu);
        assertEquals(pos, clientMenu.getPos());
        assertEquals(2 + 36, clientMenu.slots.size());
        assertEquals("container.branotec.chicken_feeder", screen.getTitle().getString());
        assertEquals("textures/gui/food_trough.png", ClientHost.renderScreen(screen, 0, 0).blits().get(0).texture().getPath());
    }

    @Test
    void onlySeedsGoInAndTheLevelFollowsTheSeedCount() {
        place(ModItems.CHICKEN_FEEDER.get(), pos);
        click(pos);
        ContainerChickenFeeder menu = (ContainerChickenFeeder) player.containerMenu;
        player.getInventory().setItem(9, new ItemStack(Items.WHEAT, 10));   // menu slot 2
        player.getInventory().setItem(10, new ItemStack(Items.WHEAT_SEEDS, 40)); // menu slot 3

        assertTrue(menu.quickMoveStack(player, 2).isEmpty());
        assertEquals(10, player.getInventory().getItem(9).getCount());

        menu.quickMoveStack(player, 3);
        assertEquals(40, ((BlockEntityChickenFeeder) level.getBlockEntity(pos)).getSeedCount());
        assertEquals(3, level.getBlockState(pos).getValue(BlockChickenFeeder.LEVEL));

        menu.quickMoveStack(player, 0);
        assertEquals(0, level.getBlockState(pos).getValue(BlockChickenFeeder.LEVEL));
        assertEquals(40, player.getInventory().countItem(Items.WHEAT_SEEDS));
    }

    @Test
    void waterBucketFillsAndEmptyBucketTakesTheWaterBack() {
        BlockEntityChickenDrinker drinker = drinker();
        hold(Items.WATER_BUCKET, 1);
        click(pos);
        assertEquals(1000, drinker.getWaterLevel());
        assertEquals(2, drinkerLevel());
        assertSame(Items.BUCKET, held().getItem());

        click(pos);
        assertEquals(0, drinker.getWaterLevel());
        assertEquals(0, drinkerLevel());
        assertSame(Items.WATER_BUCKET, held().getItem());
    }

    @Test
    void emptyBucketOnAnEmptyDrinkerStaysEmpty() {
        drinker();
        hold(Items.BUCKET, 1);
        click(pos);
        assertSame(Items.BUCKET, held().getItem());
        assertEquals(0, drinkerLevel());
    }

    @Test
    void rainRefillsAnOpenDrinkerOverTicksButNotARoofedOne() {
        BlockEntityChickenDrinker open = drinker();
        BlockPos roofedPos = new BlockPos(5, 0, 0);
        place(ModItems.CHICKEN_DRINKER.get(), roofedPos);
        level.setBlockAndUpdate(roofedPos.above(3), Blocks.HAY_BLOCK.defaultBlockState());
        level.setWeatherParameters(0, 6000, true, false);

        tick(1000);
        assertEquals(500, open.getWaterLevel());
        assertEquals(1, drinkerLevel());
        assertEquals(0, ((BlockEntityChickenDrinker) level.getBlockEntity(roofedPos)).getWaterLevel());
    }
}
