/*
 * Drives the dog bowls in a Yard world, one tick at a time. A bowl is placed as a player would
 * place it, then filled either directly or by right-click. Wolves spawned beside it are watched
 * until they eat or drink. Each test then checks what the bowl holds, the block state that follows
 * it, the sound played, and the wolf's health or position.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.entity.passive.WolfEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

/** AnimalBehaviorHandler's part of the dog bowls: a tame wolf eats from a dog food bowl and heals, and drinks from a dog water bowl. */
class WolfBowlBehaviourTest {

    @Test
    void hurtTameWolfEatsFromTheBowlAndHealsAnUntamedOneDoesNot() {
        // Yard puts its origin at n * 256 on x, so test 61 and test 62 work in separate chunks.
        Yard y = new Yard(61);
        BlockPos pos = y.place(ModBlocks.DOG_FOOD_BOWL.get(), 6, 0);
        TileEntityDogFoodBowl bowl = y.te(pos);
        // Slot 0 gets 5 items, so a single meal leaves the 4 asserted below.
        bowl.getInventory().func_70299_a(0, new ItemStack(Items.field_151083_be, 5));
        WolfEntity tame = y.wolf(0, 0, true), wild = y.wolf(0, 2, false);
        // Both wolves start at 4, so only the tame one has a reason to reach 8.
        tame.func_70606_j(4);
        wild.func_70606_j(4);
        // The check runs after every tick and needs exactly 8, so one item eaten heals 4.
        assertTrue(y.tickUntil(200, () -> tame.func_110143_aJ() == 8));
        // Another 100 ticks show that the healed wolf leaves the remaining 4 alone.
        y.tick(100);
        assertEquals(4, bowl.getFoodCount(), "a healthy wolf waits before eating again");
        assertEquals(1, y.world.func_180495_p(pos).func_177229_b(BlockDogFoodBowl.FILL_LEVEL), "5 steaks drew level 2, 4 draw level 1");
        // One sound means exactly one meal was taken.
        assertEquals(1, y.world.getSoundCount(SoundEvents.field_187537_bA));
        assertEquals(4, wild.func_110143_aJ());
    }

    @Test
    void tameWolfDrinksFromTheWaterBowl() {
        Yard y = new Yard(62);
        BlockPos pos = y.place(ModBlocks.DOG_WATER_BOWL.get(), 6, 0);
        // The player is not sneaking, so Host passes the click to the bowl's onBlockActivated,
        // which fills it.
        y.clickBlock(pos, new ItemStack(Items.field_151131_as), false);
        TileEntityDogWaterBowl bowl = y.te(pos);
        assertTrue(bowl.hasWater());
        WolfEntity wolf = y.wolf(0, 0, true);
        assertTrue(y.tickUntil(200, () -> !bowl.hasWater()));
        assertEquals(BlockDogWaterBowl.WaterState.EMPTY, y.world.func_180495_p(pos).func_177229_b(BlockDogWaterBowl.WATER_STATE));
        // The bowl is 6 blocks from the wolf's spawn, so the wolf had to walk up to it to drink.
        assertTrue(wolf.func_233580_cy_().func_177951_i(pos) < 4);
        assertEquals(1, y.world.getSoundCount(SoundEvents.field_187664_bz));
    }
}
