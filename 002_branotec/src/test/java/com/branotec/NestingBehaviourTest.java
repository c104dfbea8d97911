/*
 * Checks how hens, roosters and chicks use nests and coops. Breeding starts by clicking animals
 * with seeds, and tickUntil then waits for an egg under a tick limit, so a test fails if nothing
 * happens in time. The tests check egg counts, fertility, the nest's block state and whether the
 * hen is held in place. For hatching, each home is saved, its egg and incubation fields are
 * rewritten, and it is loaded again.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.passive.ChickenEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

/** AnimalBehaviorHandler's part of nests and coops: hens go to an empty nest or a coop and lay, fertile after a rooster; the coop lets her out; eggs hatch. */
class NestingBehaviourTest {

    @Test
    void henMatedByARoosterPassesAFullNestAndLaysAFertileEggInAnEmptyOne() {
        Yard y = new Yard(81);
        // A nest already holding 6 eggs counts as full; the hen must pass it at dx 2 and use the
        // empty one at dx 8.
        TileEntityChickenNest full = y.te(y.place(ModBlocks.CHICKEN_NEST.get(), 2, 0));
        full.setEggCount(6);
        BlockPos pos = y.place(ModBlocks.CHICKEN_NEST.get(), 8, 0);
        TileEntityChickenNest nest = y.te(pos);
        RoosterEntity rooster = y.spawn(ModEntities.ROOSTER.get(), 0, 0);
        ChickenEntity hen = y.spawn(EntityType.field_200795_i, 0, 3);
        y.click(rooster, new ItemStack(Items.field_151014_N), false);
        y.click(hen, new ItemStack(Items.field_151014_N), false);
        // tickUntil stops at the first tick where the count is 1, so she lays a single egg, and it
        // is fertile because the rooster was in love too.
        assertTrue(y.tickUntil(600, () -> nest.getEggCount() == 1));
        assertEquals(1, nest.getFertileEggCount());
        // The nest's EGGS block state mirrors the tile entity's count.
        assertEquals(1, y.world.func_180495_p(pos).func_177229_b(BlockChickenNest.EGGS));
        assertEquals(6, full.getEggCount());
        assertFalse(hen.func_175446_cd(), "a nest lets her go at once");
    }

    @Test
    void henMovesIntoACoopLaysThereAndSneakRightClickCollectsTheEggsAndLetsHerOut() {
        Yard y = new Yard(82);
        BlockPos pos = y.place(ModBlocks.CHICKEN_COOP.get(), 6, 0);
        TileEntityChickenCoop coop = y.te(pos);
        ChickenEntity hen = y.spawn(EntityType.field_200795_i, 0, 0);
        y.click(hen, new ItemStack(Items.field_151014_N), false); // no rooster comes: after a while she lays anyway
        // The limit is 1200 ticks, twice the nest test's limit, because without a rooster she lays
        // only after a while.
        assertTrue(y.tickUntil(1200, () -> coop.getEggCount() > 0));
        int eggs = coop.getEggCount();
        // The clutch size is not fixed, so only the range from 4 to 12 is checked.
        assertTrue(eggs >= 4 && eggs <= 12, eggs + " eggs");
        assertEquals(0, coop.getFertileEggCount(), "no rooster around");
        assertTrue(coop.isOccupied() && hen.func_175446_cd());
        // The coop records the hen's UUID as its resident.
        assertEquals(hen.func_110124_au(), coop.getResidentId());
        y.tick(20);
        assertEquals(pos, hen.func_233580_cy_(), "she sits in the coop");

        y.clickBlock(pos, ItemStack.field_190927_a, false); // wrong input: a plain click only tells
        assertEquals(eggs, coop.getEggCount());
        assertTrue(hen.func_175446_cd());
        // A sneaking click with an empty hand puts every egg in the player's first inventory slot
        // and releases the hen, who then leaves the coop's position.
        y.clickBlock(pos, ItemStack.field_190927_a, true);
        assertEquals(0, coop.getEggCount());
        assertEquals(eggs, y.player.field_71071_by.func_70301_a(0).func_190916_E());
        assertFalse(coop.isOccupied() || hen.func_175446_cd());
        assertNotEquals(pos, hen.func_233580_cy_());
    }

    @Test
    void aChickWhoseLayingUrgeIsDueLaysNothing() {
        Yard y = new Yard(84);
        TileEntityChickenNest nest = y.te(y.place(ModBlocks.CHICKEN_NEST.get(), 4, 0));
        ChickenEntity chick = y.spawn(EntityType.field_200795_i, 0, 0);
        chick.func_82227_f(true);
        // A laying timer of 2 in persistent data makes the urge come due almost at once; even so,
        // the chick must lay nothing in 1500 ticks and stay a chick.
        chick.getPersistentData().func_74768_a("AO_NaturalTimer", 2);
        y.tick(1500);
        assertEquals(0, nest.getEggCount());
        assertTrue(chick.func_70631_g_());
    }

    @Test
    void fertileEggsHatchOnlyWithAHenAndARoosterNear() {
        Yard y = new Yard(83);
        TileEntity[] homes = {y.te(y.place(ModBlocks.CHICKEN_NEST.get(), 0, 0)), y.te(y.place(ModBlocks.CHICKEN_COOP.get(), 0, 4))};
        // This array is indexed in step with homes: the nest's constant at 0, the coop's at 1.
        int[] hatchTimes = {TileEntityChickenNest.HATCH_TIME, TileEntityChickenCoop.HATCH_TIME};
        for (int i = 0; i < 2; i++) { // as saved shortly before hatching
            CompoundNBT nbt = homes[i].func_189515_b(new CompoundNBT());
            nbt.func_74768_a("EggCount", 1);
            nbt.func_74768_a("FertileEggCount", 1);
            // One fertile egg 10 ticks short of HATCH_TIME, so hatching falls due inside each
            // 20-tick wait below.
            nbt.func_74768_a("IncubationTimer", hatchTimes[i] - 10);
            homes[i].func_230337_a_(homes[i].func_195044_w(), nbt);
        }
        // With only a hen nearby, 20 ticks pass the due time and still no chick appears.
        y.spawn(EntityType.field_200795_i, 2, 2);
        y.tick(20);
        assertTrue(y.all(ChickenEntity.class).stream().noneMatch(ChickenEntity::func_70631_g_), "no rooster: no chick");
        // Once a rooster is added, both eggs hatch into two chicks and both homes are left with no
        // eggs.
        y.spawn(ModEntities.ROOSTER.get(), -2, 2);
        y.tick(20);
        assertEquals(2, y.all(ChickenEntity.class).stream().filter(ChickenEntity::func_70631_g_).count());
        assertEquals(0, ((TileEntityChickenNest) homes[0]).getEggCount() + ((TileEntityChickenCoop) homes[1]).getEggCount());
    }
}
