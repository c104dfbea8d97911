/*
 * Checks animals around food and water troughs. Each test places troughs, fills them through the
 * tile entity or a bucket click, and spawns animals. It ticks until an animal is in love, pregnant
 * or has drunk. Then it compares slot counts, block states and positions, so each animal must take
 * only its own breeding food and must skip an empty water trough.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.passive.CowEntity;
import net.minecraft.entity.passive.PigEntity;
import net.minecraft.entity.passive.horse.LlamaEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

/** AnimalBehaviorHandler's part of the troughs: animals eat their breeding food from a food trough, fall in love and breed; they drink from a water trough. */
class TroughBehaviourTest {

    @Test
    void cowsEatWheatFromTheFoodTroughFallInLoveAndBreed() {
        Yard y = new Yard(41);
        BlockPos pos = y.place(ModBlocks.FOOD_TROUGH.get(), 6, 0);
        TileEntityFoodTrough trough = y.te(pos);
        trough.addFood(new ItemStack(Items.field_151015_O, 64));
        // A single trough holds 128, two slots of 64, and 64 wheat shows as ALMOST_FULL.
        assertEquals(BlockFoodTrough.FillLevel.ALMOST_FULL, y.world.func_180495_p(pos).func_177229_b(BlockFoodTrough.FILL_LEVEL));
        CowEntity a = y.spawn(EntityType.field_200796_j, 0, 0), b = y.spawn(EntityType.field_200796_j, 0, 2);
        assertTrue(y.tickUntil(200, () -> a.func_70880_s() && b.func_70880_s()));
        assertEquals(62, trough.getInventory().func_70301_a(0).func_190916_E());
        // Each cow eats one wheat, so 62 of 128 shows as HALF, which puts that boundary between 62
        // and 64.
        assertEquals(BlockFoodTrough.FillLevel.HALF, y.world.func_180495_p(pos).func_177229_b(BlockFoodTrough.FILL_LEVEL), "62 of 128");
        assertTrue(y.tickUntil(200, () -> a.getPersistentData().func_74767_n("AO_IsPregnant") || b.getPersistentData().func_74767_n("AO_IsPregnant")));
        // Pregnancy is a persistent data flag, and there are still only 2 cows when it is first
        // seen.
        assertEquals(2, y.all(CowEntity.class).size());
    }

    @Test
    void eachAnimalTakesOnlyItsOwnBreedingFood() {
        Yard y = new Yard(42);
        TileEntityFoodTrough trough = y.te(y.place(ModBlocks.FOOD_TROUGH.get(), 6, 0));
        trough.addFood(new ItemStack(Items.field_151172_bF, 1));
        CowEntity cow = y.spawn(EntityType.field_200796_j, 0, 0);
        y.tick(100);
        // The cow leaves the single carrot alone for 100 ticks and does not fall in love; a pig
        // spawned next eats it and does.
        assertTrue(trough.hasFood(Items.field_151172_bF), "a cow does not eat carrots");
        assertFalse(cow.func_70880_s());
        PigEntity pig = y.spawn(EntityType.field_200784_X, 0, 2);
        assertTrue(y.tickUntil(200, pig::func_70880_s));
        assertFalse(trough.hasFood(Items.field_151172_bF));

        trough.addFood(new ItemStack(Items.field_221807_eN, 1)); // a hay bale: the llama's, though a llama is a kind of horse
        LlamaEntity llama = y.spawn(EntityType.field_200769_I, 0, -2);
        assertTrue(y.tickUntil(200, llama::func_70880_s));
        assertFalse(trough.hasFood(Items.field_221807_eN));
    }

    @Test
    void cowWalksPastAnEmptyWaterTroughAndDrinksFromAFilledOne() {
        Yard y = new Yard(43);
        TileEntityWaterTrough empty = y.te(y.place(ModBlocks.WATER_TROUGH.get(), 3, 0));
        BlockPos filledPos = y.place(ModBlocks.WATER_TROUGH.get(), 10, 0);
        // A water bucket fills the trough to block LEVEL 2; TroughTest shows this is a water level
        // of 1000.
        y.clickBlock(filledPos, new ItemStack(Items.field_151131_as), false);
        TileEntityWaterTrough filled = y.te(filledPos);
        assertEquals(2, y.world.func_180495_p(filledPos).func_177229_b(BlockWaterTrough.LEVEL));
        CowEntity cow = y.spawn(EntityType.field_200796_j, 0, 0);
        // Drinking brings the level to 950, which shows as LEVEL 1, while the nearer empty trough
        // at dx 3 keeps 0.
        assertTrue(y.tickUntil(200, () -> filled.getWaterLevel() == 950));
        assertEquals(1, y.world.func_180495_p(filledPos).func_177229_b(BlockWaterTrough.LEVEL));
        assertEquals(0, empty.getWaterLevel());
        // The cow ends close to the filled trough: the distance value measured from it is under 9.
        assertTrue(cow.func_233580_cy_().func_177951_i(filledPos) < 9);
    }
}
