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

/** Jobs 9, 10 and 12 (the blocks' part): the dog food bowl's menu and state, the water bowl, healing on the dog bed. */
class DogBowlBedTest extends PlayerFixture {
    private final BlockPos pos = new BlockPos(0, 0, 0);

    @Test
    void foodBowlOpensItsOneSlotMenuAndScreenTakesOnlyDogFoodAndShowsIt() {
        place(ModItems.DOG_FOOD_BOWL.get(), pos);
        click(pos);
        ContainerDogFoodBowl menu = assertInstanceOf(ContainerDogFoodBowl.class, player.containerMenu);
        assertEquals(1 + 36, menu.slots.size());
        Screen screen = ClientHost.openMenu(player);
        assertEquals(pos, assertInstanceOf(ScreenDogFoodBowl.class, screen).getMenu().getPos());
        assertEquals("textures/gui/dog_food_bowl.png", ClientHost.renderScreen(screen, 0, 0).blits().get(0).texture().getPath());

        player.getInventory().setItem(9, new ItemStack(Items.BREAD, 3));       // menu slot 1
        player.getInventory().setItem(10, new ItemStack(Items.COOKED_COD, 20)); // menu slot 2
        assertTrue(menu.quickMoveStack(player, 1).isEmpty());
        assertEquals(3, player.getInventory().getItem(9).getCount());

        menu.quickMoveStack(player, 2);
        assertEquals(4, player.getInventory().getItem(10).getCount()); // the bowl holds 16
        BlockState state = level.getBlockState(pos);
        assertEquals(BlockDogFoodBowl.BowlState.FISH, state.getValue(BlockDogFoodBowl.BOWL_STATE));
        assertEquals(4, state.getValue(BlockDogFoodBowl.FILL_LEVEL));

        menu.quickMoveStack(player, 0);
        state = level.getBlockState(pos);
        assertEquals(BlockDogFoodBowl.BowlState.EMPTY, state.getValue(BlockDogFoodBowl.BOWL_STATE));
        assertEquals(0, state.getValue(BlockDogFoodBowl.FILL_LEVEL));
    }

    @Test
    void foodBowlContentsSurviveASaveAndALoadIntoAFreshBlockEntity() {
        place(ModItems.DOG_FOOD_BOWL.get(), pos);
        BlockEntityDogFoodBowl bowl = (BlockEntityDogFoodBowl) level.getBlockEntity(pos);
        assertTrue(bowl.setFood(new ItemStack(Items.COOKED_BEEF)));
        assertTrue(bowl.setFood(new ItemStack(Items.COOKED_BEEF)));
        assertEquals(BlockDogFoodBowl.BowlState.MEAT, level.getBlockState(pos).getValue(BlockDogFoodBowl.BOWL_STATE));

        BlockEntity loaded = BlockEntity.loadStatic(pos, level.getBlockState(pos), bowl.saveWithFullMetadata(RegistryAccess.EMPTY), RegistryAccess.EMPTY);
        BlockEntityDogFoodBowl fresh = assertInstanceOf(BlockEntityDogFoodBowl.class, loaded);
        assertNotSame(bowl, fresh);
        assertSame(Items.COOKED_BEEF, fresh.getFoodStack().getItem());
        assertEquals(2, fresh.getFoodCount());
    }

    private BlockDogWaterBowl.WaterState water() {
        return level.getBlockState(pos).getValue(BlockDogWaterBowl.WATER_STATE);
    }

    @Test
    void waterBowlFillsFromAWaterBucketAndAnEmptyBucketTakesItBack() {
        place(ModItems.DOG_WATER_BOWL.get(), pos);
        hold(Items.BUCKET, 1);
        click(pos); // nothing to take yet
        assertSame(Items.BUCKET, held().getItem());
        assertEquals(BlockDogWaterBowl.WaterState.EMPTY, water());

        hold(Items.WATER_BUCKET, 1);
        click(pos);
        assertEquals(BlockDogWaterBowl.WaterState.HAS_WATER, water());
        assertSame(Items.BUCKET, held().getItem());

        click(pos);
        assertEquals(BlockDogWaterBowl.WaterState.EMPTY, water());
        assertSame(Items.WATER_BUCKET, held().getItem());
    }

    @Test
    void rainFillsAnOpenWaterBowlButNotARoofedOne() {
        place(ModItems.DOG_WATER_BOWL.get(), pos);
        BlockPos roofed = new BlockPos(4, 0, 0);
        place(ModItems.DOG_WATER_BOWL.get(), roofed);
        level.setBlockAndUpdate(roofed.above(2), Blocks.HAY_BLOCK.defaultBlockState());
        level.setWeatherParameters(0, 6000, true, false);
        tick(20);
        assertTrue(((BlockEntityDogWaterBowl) level.getBlockEntity(pos)).hasWater());
        assertFalse(((BlockEntityDogWaterBowl) level.getBlockEntity(roofed)).hasWater());
    }

    private Wolf sittingWolfOnTheBed(boolean tame) {
        Wolf wolf = EntityType.WOLF.create(level);
        if (tame) wolf.tame(player);
        wolf.setOrderedToSit(true);
        wolf.moveTo(pos.getX() + 0.5, pos.getY() + 0.3, pos.getZ() + 0.5, 0, 0);
        wolf.setHealth(wolf.getMaxHealth() - 5);
        level.addFreshEntity(wolf);
        return wolf;
    }

    @Test
    void aSittingTameWolfOnTheDogBedHealsAfterAMinuteOfRest() {
        place(ModItems.DOG_BED.get(), pos);
        Wolf wolf = sittingWolfOnTheBed(true);
        tick(1219); // first seen resting at tick 20, healed once 1200 ticks later
        assertEquals(35, wolf.getHealth());
        tick(1);
        assertEquals(36, wolf.getHealth());
    }

    @Test
    void anUntamedWolfOnTheDogBedDoesNotHeal() {
        place(ModItems.DOG_BED.get(), pos);
        Wolf wolf = sittingWolfOnTheBed(false);
        tick(1300);
        assertEquals(3, wolf.getHealth());
    }
}
