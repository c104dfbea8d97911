/*
 * Covers the chicken feeder's menu, screen and LEVEL property, and the chicken drinker's handling
 * of buckets and rain. The feeder tests open a server menu, build the client screen from the
 * position the server sent, shift-move stacks, and check that LEVEL follows the seed count. The
 * drinker tests click with filled and empty bucket stacks and run rain ticks, checking the water
 * level and the block's LEVEL property together. Each test uses its own Yard and places its block
 * at offsets 0, 0, which the two level helpers rely on by reading at y.at.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import host.ClientHost;
import net.minecraft.block.Blocks;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

/** The chicken feeder's seed menu, screen and level; the chicken drinker's buckets, rain and level. */
class FeederDrinkerTest {

    private static int feederLevel(Yard y) {
        return y.world.func_180495_p(y.at).func_177229_b(BlockChickenFeeder.LEVEL);
    }

    private static int drinkerLevel(Yard y) {
        return y.world.func_180495_p(y.at).func_177229_b(BlockChickenDrinker.LEVEL);
    }

    @Test
    void rightClickOpensTheSeedMenuAndTheClientBuildsItsOwnFromTheWrittenPosition() {
        Yard y = new Yard(111);
        BlockPos at = y.place(ModItems.CHICKEN_FEEDER.get(), 0, 0);
        y.clickBlock(at, ItemStack.field_190927_a, false);
        ContainerChickenFeeder server = assertInstanceOf(ContainerChickenFeeder.class, y.menu());

        Screen screen = ClientHost.openMenu(y.player);
        ContainerChickenFeeder client = assertInstanceOf(ScreenChickenFeeder.class, screen).func_212873_a_();
        // The client container is a separate instance, rebuilt from the written position. It has 2
        // feeder slots plus 36 player slots.
        assertNotSame(server, client);
        assertEquals(at, client.getPos());
        assertEquals(2 + 36, client.field_75151_b.size());
        ClientHost.renderScreen(screen, 0, 0);
        assertEquals("textures/gui/food_trough.png", screen.getBlits().get(0).texture().func_110623_a());
        // reduce keeps the last text drawn at y 6, and it must be the feeder's title key.
        // orElseThrow fails if nothing was drawn on that row.
        assertEquals("container.branotec.chicken_feeder", ClientHost.minecraft().field_71466_p.getDrawnText().stream()
                .filter(t -> t.y() == 6.0F).reduce((a, b) -> b).orElseThrow().text());
    }

    @Test
    void onlySeedsGoInAndTheLevelFollowsTheSeedCount() {
        Yard y = new Yard(112);
        BlockPos at = y.place(ModItems.CHICKEN_FEEDER.get(), 0, 0);
        y.clickBlock(at, ItemStack.field_190927_a, false);
        ContainerChickenFeeder menu = y.menu();
        y.player.field_71071_by.func_70299_a(9, new ItemStack(Items.field_151015_O, 10));  // wheat: menu slot 2
        y.player.field_71071_by.func_70299_a(10, new ItemStack(Items.field_151014_N, 17)); // seeds: menu slot 3

        // The first stack is refused: the move returns an empty stack and slot 9 still holds all
        // 10.
        assertTrue(menu.func_82846_b(y.player, 2).func_190926_b());
        assertEquals(10, y.player.field_71071_by.func_70301_a(9).func_190916_E());

        // All 17 seeds go in and give level 2. One consumeSeeds call leaves 16, which gives level
        // 1.
        menu.func_82846_b(y.player, 3);
        TileEntityChickenFeeder feeder = y.te(at);
        assertEquals(17, feeder.getSeedCount());
        assertEquals(2, feederLevel(y));
        feeder.consumeSeeds(); // 16 left, as a chicken eats one
        assertEquals(1, feederLevel(y));

        // Moving slot 0 returns all 16 seeds to the player and brings the level down to 0.
        menu.func_82846_b(y.player, 0);
        assertEquals(0, feederLevel(y));
        assertEquals(16, y.count(Items.field_151014_N));
    }

    @Test
    void waterBucketsFillTheDrinkerUntilFullAndAnEmptyBucketTakesABucketfulBack() {
        Yard y = new Yard(113);
        BlockPos at = y.place(ModItems.CHICKEN_DRINKER.get(), 0, 0);
        TileEntityChickenDrinker drinker = y.te(at);
        // One filled bucket adds 1000 water, which is level 2. A second one makes level 4, and a
        // third is refused because the drinker is full.
        y.clickBlock(at, new ItemStack(Items.field_151131_as), false);
        assertEquals(1000, drinker.getWaterLevel());
        assertEquals(2, drinkerLevel(y));
        assertSame(Items.field_151133_ar, y.held().func_77973_b());

        y.clickBlock(at, new ItemStack(Items.field_151131_as), false);
        assertEquals(4, drinkerLevel(y));
        y.clickBlock(at, new ItemStack(Items.field_151131_as), false); // full: the bucket stays full
        assertSame(Items.field_151131_as, y.held().func_77973_b());

        // One bucket of the stack of three takes 1000 back, from level 4 down to 2. The other two
        // stay, and one filled bucket is added.
        y.clickBlock(at, new ItemStack(Items.field_151133_ar, 3), false); // one of the stack is filled, the rest kept
        assertEquals(1000, drinker.getWaterLevel());
        assertEquals(2, drinkerLevel(y));
        assertEquals(2, y.count(Items.field_151133_ar));
        assertEquals(1, y.count(Items.field_151131_as));
    }

    @Test
    void emptyBucketOnAnEmptyDrinkerStaysEmpty() {
        Yard y = new Yard(114);
        // The same empty-bucket click on a dry drinker leaves the bucket unchanged and the level
        // at 0.
        y.clickBlock(y.place(ModItems.CHICKEN_DRINKER.get(), 0, 0), new ItemStack(Items.field_151133_ar), false);
        assertSame(Items.field_151133_ar, y.held().func_77973_b());
        assertEquals(0, drinkerLevel(y));
    }

    @Test
    void rainRefillsAnOpenDrinkerOverTicksButNotARoofedOne() {
        Yard y = new Yard(115);
        BlockPos at = y.place(ModItems.CHICKEN_DRINKER.get(), 0, 0);
        BlockPos roofed = y.place(ModItems.CHICKEN_DRINKER.get(), 4, 0);
        // A stone block three blocks above the second drinker keeps the rain off it.
        y.world.setBlockState(roofed.func_177982_a(0, 3, 0), Blocks.STONE.func_176223_P());
        y.world.setRaining(true);

        // Rain adds 10 every 20 ticks. After 999 ticks there have been 49 refills, giving 490, and
        // tick 1000 brings the 50th, giving 500, which is level 1. The roofed drinker stays at 0.
        y.tick(999);
        assertEquals(490, ((TileEntityChickenDrinker) y.te(at)).getWaterLevel());
        y.tick(1);
        assertEquals(500, ((TileEntityChickenDrinker) y.te(at)).getWaterLevel());
        assertEquals(1, drinkerLevel(y));
        assertEquals(0, ((TileEntityChickenDrinker) y.te(roofed)).getWaterLevel());
    }
}
