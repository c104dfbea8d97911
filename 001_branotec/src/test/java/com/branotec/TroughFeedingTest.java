/*
 * Checks the animal side of troughs in a Farm world: animals find a food trough holding their
 * breeding food, take one item each, fall in love and breed into a stored pregnancy, while a water
 * trough is drunk from only when it holds water. Trough contents, the block state fill level and
 * the animals' persistent data are read back after tickUntil or fixed tick counts.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** AnimalBehaviorHandler's part of the troughs: animals eat their breeding food from a food trough, go into love and breed; they drink from a water trough. */
class TroughFeedingTest {

    @Test
    void cowsEatWheatFromTroughAndBreedIntoAPregnancy() {
        Farm farm = new Farm(61);
        BlockPos pos = farm.place(ModBlocks.FOOD_TROUGH.get(), 0, 0);
        BlockEntityFoodTrough trough = farm.be(pos);
        trough.getInventory().setItem(0, new ItemStack(Items.WHEAT, 64));
        // 64 wheat in a single trough that holds 128 is exactly half, which shows as ALMOST_FULL.
        assertEquals(BlockFoodTrough.FillLevel.ALMOST_FULL, farm.level.getBlockState(pos).getValue(BlockFoodTrough.FILL_LEVEL));
        Cow a = farm.spawn(EntityType.COW, 6, 0);
        Cow b = farm.spawn(EntityType.COW, -6, 2);

        assertTrue(farm.tickUntil(200, () -> a.isInLove() && b.isInLove()));
        // Each cow takes one wheat: 64 - 2 = 62, and 62 of 128 falls below half to HALF.
        assertEquals(62, trough.getInventory().getItem(0).getCount());
        assertEquals(BlockFoodTrough.FillLevel.HALF, farm.level.getBlockState(pos).getValue(BlockFoodTrough.FILL_LEVEL), "62 of 128");
        assertTrue(farm.tickUntil(200, () -> a.getPersistentData().contains("AO_IsPregnant") || b.getPersistentData().contains("AO_IsPregnant")));
        // Ages above 5900 on both show each parent was given a breeding rest, and the empty baby
        // search shows the pregnancy took the vanilla calf's place.
        assertTrue(a.getAge() > 5900 && b.getAge() > 5900, "both parents rest after breeding");
        assertTrue(farm.level.getEntitiesOfClass(Cow.class, a.getBoundingBox().inflate(16), Cow::isBaby).isEmpty(), "no vanilla calf");
        farm.tick(300);
        // Three hundred more ticks leave the count at 62, so neither cow eats again while resting.
        assertEquals(62, trough.getInventory().getItem(0).getCount(), "a fed animal waits before eating again");
    }

    @Test
    void pigLeavesWheatAlone() {
        Farm farm = new Farm(62);
        BlockPos pos = farm.place(ModBlocks.FOOD_TROUGH.get(), 0, 0);
        BlockEntityFoodTrough trough = farm.be(pos);
        trough.getInventory().setItem(0, new ItemStack(Items.WHEAT, 3));
        Pig pig = farm.spawn(EntityType.PIG, 2, 0);

        // Wheat is not pig food, so after 100 ticks the pig is not in love and all three items
        // remain.
        farm.tick(100);
        assertFalse(pig.isInLove());
        assertEquals(3, trough.getInventory().getItem(0).getCount());
    }

    @Test
    void llamaEatsItsHayBaleThoughALlamaIsAKindOfHorse() {
        Farm farm = new Farm(64);
        BlockEntityFoodTrough trough = farm.be(farm.place(ModBlocks.FOOD_TROUGH.get(), 0, 0));
        trough.getInventory().setItem(0, new ItemStack(Items.HAY_BLOCK, 1));
        Llama llama = farm.spawn(EntityType.LLAMA, 2, 0);

        // The llama takes the single hay block, leaving slot 0 empty.
        assertTrue(farm.tickUntil(200, llama::isInLove));
        assertTrue(trough.getInventory().getItem(0).isEmpty());
    }

    @Test
    void cowDrinksFromFilledWaterTroughNotFromEmptyOne() {
        Farm farm = new Farm(63);
        BlockPos empty = farm.place(ModBlocks.WATER_TROUGH.get(), 3, 0);
        BlockPos pos = farm.place(ModBlocks.WATER_TROUGH.get(), -8, 0);
        // Only the trough eight blocks west gets water; the empty one three blocks east is nearer
        // the cow spawned five blocks east.
        farm.clickBlock(pos, new ItemStack(Items.WATER_BUCKET), false);
        BlockEntityWaterTrough trough = farm.be(pos);
        int full = trough.getWaterLevel();
        Cow cow = farm.spawn(EntityType.COW, 5, 0);

        assertTrue(farm.tickUntil(400, () -> trough.getWaterLevel() < full), "she passes the empty trough by");
        // One drink removes 50 from the level, and she must stand within 3 blocks (squared
        // distance under 9) of the filled trough.
        assertEquals(full - 50, trough.getWaterLevel());
        assertTrue(cow.blockPosition().distSqr(pos) < 9);
        assertEquals(0, farm.<BlockEntityWaterTrough>be(empty).getWaterLevel());
    }
}
