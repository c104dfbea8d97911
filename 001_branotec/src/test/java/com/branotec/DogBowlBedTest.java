/*
 * Tests the dog bowls and the dog bed on a test farm. It covers the food bowl's one-slot menu and
 * client screen, which items the bowl takes, and how its BOWL_STATE and FILL_LEVEL follow the
 * contents. It checks that the bowl's contents survive a save and a reload into a new block
 * entity, and that the water bowl fills and empties by bucket and fills from rain. Last, a tamed
 * wolf sitting on the bed heals after a minute's rest, while a wild one does not.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import host.ClientHost;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

/** The blocks' part of the dog bowls and bed: the dog food bowl's menu and state, the water bowl, healing on the dog bed. */
class DogBowlBedTest {

    @Test
    void foodBowlOpensItsOneSlotMenuAndScreenTakesOnlyDogFoodAndShowsIt() {
        Farm farm = new Farm(131);
        BlockPos pos = farm.place(ModItems.DOG_FOOD_BOWL.get(), 0, 0);
        farm.clickBlock(pos, ItemStack.EMPTY, false);
        ContainerDogFoodBowl menu = assertInstanceOf(ContainerDogFoodBowl.class, farm.player.containerMenu);
        // One bowl slot plus the 36 player slots.
        assertEquals(1 + 36, menu.slots.size());
        Screen screen = ClientHost.openMenu(farm.player);
        // The client screen's menu carries the bowl's position.
        assertEquals(pos, assertInstanceOf(ScreenDogFoodBowl.class, screen).getMenu().getPos());
        assertEquals("textures/gui/dog_food_bowl.png", ClientHost.renderScreen(screen, 0, 0).blits().get(0).texture().getPath());

        // Inventory index 9 comes after the single bowl slot, at menu slot 1; index 10 is at menu
        // slot 2.
        farm.player.getInventory().setItem(9, new ItemStack(Items.BREAD, 3));       // menu slot 1
        farm.player.getInventory().setItem(10, new ItemStack(Items.COOKED_COD, 20)); // menu slot 2
        // The bowl refuses bread, so nothing moves.
        assertTrue(menu.quickMoveStack(farm.player, 1).isEmpty());
        assertEquals(3, farm.player.getInventory().getItem(9).getCount());

        menu.quickMoveStack(farm.player, 2);
        assertEquals(4, farm.player.getInventory().getItem(10).getCount()); // the bowl holds 16
        BlockState state = farm.level.getBlockState(pos);
        // Cooked cod gives the FISH state, and 16 items give FILL_LEVEL 4.
        assertEquals(BlockDogFoodBowl.BowlState.FISH, state.getValue(BlockDogFoodBowl.BOWL_STATE));
        assertEquals(4, state.getValue(BlockDogFoodBowl.FILL_LEVEL));

        // Moving the slot back out empties the bowl and resets both state properties.
        menu.quickMoveStack(farm.player, 0);
        state = farm.level.getBlockState(pos);
        assertEquals(BlockDogFoodBowl.BowlState.EMPTY, state.getValue(BlockDogFoodBowl.BOWL_STATE));
        assertEquals(0, state.getValue(BlockDogFoodBowl.FILL_LEVEL));
    }

    @Test
    void foodBowlContentsSurviveASaveAndALoadIntoAFreshBlockEntity() {
        Farm farm = new Farm(132);
        BlockPos pos = farm.place(ModItems.DOG_FOOD_BOWL.get(), 0, 0);
        BlockEntityDogFoodBowl bowl = farm.be(pos);
        assertTrue(bowl.setFood(new ItemStack(Items.COOKED_BEEF)));
        // Each setFood call adds one item: two beef give a count of 2 and the MEAT state.
        assertTrue(bowl.setFood(new ItemStack(Items.COOKED_BEEF)));
        assertEquals(BlockDogFoodBowl.BowlState.MEAT, farm.level.getBlockState(pos).getValue(BlockDogFoodBowl.BOWL_STATE));

        // saveWithFullMetadata writes the type id and position, which loadStatic needs to build a
        // new block entity of the right class.
        BlockEntity loaded = BlockEntity.loadStatic(pos, farm.level.getBlockState(pos),
                bowl.saveWithFullMetadata(RegistryAccess.EMPTY), RegistryAccess.EMPTY);
        BlockEntityDogFoodBowl fresh = assertInstanceOf(BlockEntityDogFoodBowl.class, loaded);
        assertNotSame(bowl, fresh);
        assertSame(Items.COOKED_BEEF, fresh.getFoodStack().getItem());
        assertEquals(2, fresh.getFoodCount());
    }

    private static BlockDogWaterBowl.WaterState water(Farm farm, BlockPos pos) {
        return farm.level.getBlockState(pos).getValue(BlockDogWaterBowl.WATER_STATE);
    }

    @Test
    void waterBowlFillsFromAWaterBucketAndAnEmptyBucketTakesItBack() {
        Farm farm = new Farm(133);
        BlockPos pos = farm.place(ModItems.DOG_WATER_BOWL.get(), 0, 0);
        farm.clickBlock(pos, new ItemStack(Items.BUCKET), false); // nothing to take yet
        assertSame(Items.BUCKET, farm.player.getMainHandItem().getItem());
        assertEquals(BlockDogWaterBowl.WaterState.EMPTY, water(farm, pos));

        farm.clickBlock(pos, new ItemStack(Items.WATER_BUCKET), false);
        assertEquals(BlockDogWaterBowl.WaterState.HAS_WATER, water(farm, pos));
        assertSame(Items.BUCKET, farm.player.getMainHandItem().getItem());

        // The empty bucket left over from filling takes the water back.
        farm.clickBlock(pos, farm.player.getMainHandItem(), false);
        assertEquals(BlockDogWaterBowl.WaterState.EMPTY, water(farm, pos));
        assertSame(Items.WATER_BUCKET, farm.player.getMainHandItem().getItem());
    }

    @Test
    void rainFillsAnOpenWaterBowlButNotARoofedOne() {
        Farm farm = new Farm(134);
        BlockPos open = farm.place(ModItems.DOG_WATER_BOWL.get(), 0, 0);
        BlockPos roofed = farm.place(ModItems.DOG_WATER_BOWL.get(), 4, 0);
        // Hay two blocks above keeps rain off the roofed bowl.
        farm.level.setBlockAndUpdate(roofed.above(2), Blocks.HAY_BLOCK.defaultBlockState());
        farm.level.setWeatherParameters(0, 6000, true, false);
        // Twenty ticks of rain are enough for the open bowl.
        farm.tick(20);
        assertTrue(farm.<BlockEntityDogWaterBowl>be(open).hasWater());
        assertEquals(BlockDogWaterBowl.WaterState.HAS_WATER, water(farm, open));
        assertFalse(farm.<BlockEntityDogWaterBowl>be(roofed).hasWater());
    }

    /**
     * Places the bed and a wolf on the same block; the wolf is tamed by the player if asked, made
     * to sit, and set five points below full health.
     */
    private static Wolf sittingWolfOnABed(Farm farm, boolean tame) {
        farm.place(ModItems.DOG_BED.get(), 0, 0);
        Wolf wolf = farm.spawn(EntityType.WOLF, 0, 0);
        if (tame) wolf.tame(farm.player);
        wolf.setOrderedToSit(true);
        // The assertions put this at 35 for the tamed wolf and 3 for the wild one.
        wolf.setHealth(wolf.getMaxHealth() - 5);
        return wolf;
    }

    @Test
    void aSittingTameWolfOnTheDogBedHealsAfterAMinuteOfRest() {
        Farm farm = new Farm(135);
        Wolf wolf = sittingWolfOnABed(farm, true);
        farm.tick(1219); // first seen resting at tick 20, healed once 1200 ticks later
        assertEquals(35, wolf.getHealth());
        farm.tick(1);
        // At tick 1220 the wolf has healed one point.
        assertEquals(36, wolf.getHealth());
    }

    @Test
    void anUntamedWolfOnTheDogBedDoesNotHeal() {
        Farm farm = new Farm(136);
        Wolf wolf = sittingWolfOnABed(farm, false);
        farm.tick(1300);
        // After 1300 ticks, past the heal time, the wild wolf is still at 3.
        assertEquals(3, wolf.getHealth());
    }
}
