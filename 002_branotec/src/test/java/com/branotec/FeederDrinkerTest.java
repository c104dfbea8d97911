package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import host.ClientHost;
import net.minecraft.block.Blocks;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

/** Jobs 4 and 5: the chicken feeder's seed menu, screen and level; the chicken drinker's buckets, rain and level. */
class FeederDrinkerTest extends BlockFixture {

    private int feederLevel() {
        return world.func_180495_p(at).func_177229_b(BlockChickenFeeder.LEVEL);
    }

    private int drinkerLevel() {
        return world.func_180495_p(at).func_177229_b(BlockChickenDrinker.LEVEL);
    }

    @Test
    void rightClickOpensTheSeedMenuAndTheClientBuildsItsOwnFromTheWrittenPosition() {
        place(ModItems.CHICKEN_FEEDER.get(), at);
        click(at, ItemStack.field_190927_a);
        ContainerChickenFeeder server = assertInstanceOf(ContainerChickenFeeder.class, menu());

        Screen screen = ClientHost.openMenu(player);
        ContainerChickenFeeder client = assertInstanceOf(ScreenChickenFeeder.class, screen).func_212873_a_();
        assertNotSame(server, client);
        assertEquals(at, client.getPos());
        assertEquals(2 + 36, client.field_75151_b.size());
        ClientHost.renderScreen(screen, 0, 0);
        assertEquals("textures/gui/food_trough.png", screen.getBlits().get(0).texture().func_110623_a());
        assertEquals("container.branotec.chicken_feeder", ClientHost.minecraft().field_71466_p.getDrawnText().stream()
                .filter(t -> t.y() == 6.0F).reduce((a, b) -> b).orElseThrow().text());
    }

    @Test
    void onlySeedsGoInAndTheLevelFollowsTheSeedCount() {
        place(ModItems.CHICKEN_FEEDER.get(), at);
        click(at, ItemStack.field_190927_a);
        ContainerChickenFeeder menu = menu();
        player.field_71071_by.func_70299_a(9, new ItemStack(Items.field_151015_O, 10));  // wheat: menu slot 2
        player.field_71071_by.func_70299_a(10, new ItemStack(Items.field_151014_N, 17)); // seeds: menu slot 3

        assertTrue(menu.func_82846_b(player, 2).func_190926_b());
        assertEquals(10, player.field_71071_by.func_70301_a(9).func_190916_E());

        menu.func_82846_b(player, 3);
        TileEntityChickenFeeder feeder = te(at);
        assertEquals(17, feeder.getSeedCount());
        assertEquals(2, feederLevel());
        feeder.consumeSeeds(); // 16 left, as a chicken eats one
        assertEquals(1, feederLevel());

        menu.func_82846_b(player, 0);
        assertEquals(0, feederLevel());
        assertEquals(16, count(Items.field_151014_N));
    }

    @Test
    void waterBucketsFillTheDrinkerUntilFullAndAnEmptyBucketTakesABucketfulBack() {
        place(ModItems.CHICKEN_DRINKER.get(), at);
        TileEntityChickenDrinker drinker = te(at);
        click(at, new ItemStack(Items.field_151131_as));
        assertEquals(1000, drinker.getWaterLevel());
        assertEquals(2, drinkerLevel());
        assertSame(Items.field_151133_ar, held().func_77973_b());

        click(at, new ItemStack(Items.field_151131_as));
        assertEquals(4, drinkerLevel());
        click(at, new ItemStack(Items.field_151131_as)); // full: the bucket stays full
        assertSame(Items.field_151131_as, held().func_77973_b());

        click(at, new ItemStack(Items.field_151133_ar, 3)); // one of the stack is filled, the rest kept
        assertEquals(1000, drinker.getWaterLevel());
        assertEquals(2, drinkerLevel());
        assertEquals(2, count(Items.field_151133_ar));
        assertEquals(1, count(Items.field_151131_as));
    }

    @Test
    void emptyBucketOnAnEmptyDrinkerStaysEmpty() {
        place(ModItems.CHICKEN_DRINKER.get(), at);
        click(at, new ItemStack(Items.field_151133_ar));
        assertSame(Items.field_151133_ar, held().func_77973_b());
        assertEquals(0, drinkerLevel());
    }

    @Test
    void rainRefillsAnOpenDrinkerOverTicksButNotARoofedOne() {
        BlockPos roofed = new BlockPos(4, 0, 0);
        place(ModItems.CHICKEN_DRINKER.get(), at);
        place(ModItems.CHICKEN_DRINKER.get(), roofed);
        world.setBlockState(roofed.func_177982_a(0, 3, 0), Blocks.STONE.func_176223_P());
        world.setRaining(true);

        tick(999);
        assertEquals(490, ((TileEntityChickenDrinker) te(at)).getWaterLevel());
        tick(1);
        assertEquals(500, ((TileEntityChickenDrinker) te(at)).getWaterLevel());
        assertEquals(1, drinkerLevel());
        assertEquals(0, ((TileEntityChickenDrinker) te(roofed)).getWaterLevel());
    }
}
