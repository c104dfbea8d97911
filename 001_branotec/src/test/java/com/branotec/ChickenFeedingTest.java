/*
 * Checks that hens and roosters walk to a filled feeder or drinker and use it once, with hunger
 * kept in each bird's persistent data. Each bird eats one seed and then stays fed, an empty feeder
 * is not walked to, and a hen drinks exactly 10 units of water and is then not thirsty for a
 * while.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** AnimalBehaviorHandler's part of the feeder and drinker: chickens and roosters walk to a filled feeder and eat, then stay fed; they drink from a drinker. */
class ChickenFeedingTest {

    @Test
    void henAndRoosterEatOneSeedEachThenStayFed() {
        Farm farm = new Farm(51);
        BlockPos pos = farm.place(ModBlocks.CHICKEN_FEEDER.get(), 0, 0);
        BlockEntityChickenFeeder feeder = farm.be(pos);
        feeder.getInventory().setItem(0, new ItemStack(Items.WHEAT_SEEDS, 17));
        // Seventeen seeds show as LEVEL 2.
        assertEquals(2, farm.level.getBlockState(pos).getValue(BlockChickenFeeder.LEVEL));
        Chicken hen = farm.spawn(EntityType.CHICKEN, 5, 0);
        RoosterEntity rooster = farm.spawn(ModEntities.ROOSTER.get(), -5, 3);

        // Two seeds gone, one each for the hen and the rooster, within 600 ticks.
        assertTrue(farm.tickUntil(600, () -> feeder.getSeedCount() == 15));
        assertEquals(1, farm.level.getBlockState(pos).getValue(BlockChickenFeeder.LEVEL));
        // Both birds are within two blocks of the feeder (squared distance under 4).
        assertTrue(hen.blockPosition().distSqr(pos) < 4 && rooster.blockPosition().distSqr(pos) < 4);
        // Eating raises AO_Hunger above 20000.
        assertTrue(hen.getPersistentData().getInt("AO_Hunger") > 20000);
        assertTrue(rooster.getPersistentData().getInt("AO_Hunger") > 20000);

        farm.tick(600);
        assertEquals(15, feeder.getSeedCount(), "fed birds don't eat again");
    }

    @Test
    void emptyFeederIsNotVisited() {
        Farm farm = new Farm(52);
        farm.place(ModBlocks.CHICKEN_FEEDER.get(), 0, 0);
        Chicken hen = farm.spawn(EntityType.CHICKEN, 5, 0);

        farm.tick(40);
        // She was spawned at the block centre, x + 5.5, and has not moved.
        assertEquals(farm.at.getX() + 5.5, hen.getX(), 1e-6);
        int hunger = hen.getPersistentData().getInt("AO_Hunger");
        // An empty feeder leaves a small hunger value, from 1 to 200.
        assertTrue(hunger > 0 && hunger <= 200, "she waits before looking again: " + hunger);
    }

    @Test
    void henDrinksFromFilledDrinker() {
        Farm farm = new Farm(53);
        BlockPos pos = farm.place(ModBlocks.CHICKEN_DRINKER.get(), 0, 0);
        farm.clickBlock(pos, new ItemStack(Items.WATER_BUCKET), false);
        BlockEntityChickenDrinker drinker = farm.be(pos);
        int full = drinker.getWaterLevel();
        Chicken hen = farm.spawn(EntityType.CHICKEN, 5, 0);

        assertTrue(farm.tickUntil(400, () -> drinker.getWaterLevel() < full));
        // One drink takes 10 units.
        assertEquals(full - 10, drinker.getWaterLevel());
        assertTrue(hen.blockPosition().distSqr(pos) < 4);
        farm.tick(400);
        assertEquals(full - 10, drinker.getWaterLevel(), "then she is not thirsty for a while");
    }
}
