package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.passive.ChickenEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

/** AnimalBehaviorHandler's part of the feeder and drinker, and hunger: chickens and roosters walk to a filled feeder and eat; fed chickens drink from a drinker. */
class FeedingDrinkingBehaviourTest {

    private static TileEntityChickenFeeder feeder(Yard y, int dx, int dz, int seeds) {
        TileEntityChickenFeeder te = y.te(y.place(ModBlocks.CHICKEN_FEEDER.get(), dx, dz));
        // A count of 0 leaves the feeder empty.
        if (seeds > 0) te.getInventory().func_70299_a(0, new ItemStack(Items.field_151014_N, seeds));
        return te;
    }

    @Test
    void henAndRoosterWalkPastAnEmptyFeederToAFilledOneAndEatSeeds() {
        Yard y = new Yard(31);
        // The empty feeder is nearer the spawn point, so reaching the filled one shows the empty
        // one is passed over.
        TileEntityChickenFeeder empty = feeder(y, 2, 0, 0), filled = feeder(y, 8, 0, 17);
        assertEquals(2, y.world.func_180495_p(filled.func_174877_v()).func_177229_b(BlockChickenFeeder.LEVEL));
        ChickenEntity hen = y.spawn(EntityType.field_200795_i, 0, 0);
        RoosterEntity rooster = y.spawn(ModEntities.ROOSTER.get(), 0, 1);
        // Hen and rooster eat one seed each: 17 becomes 15 and the level drops from 2 to 1.
        assertTrue(y.tickUntil(400, () -> filled.getSeedCount() == 15));
        assertEquals(1, y.world.func_180495_p(filled.func_174877_v()).func_177229_b(BlockChickenFeeder.LEVEL));
        assertEquals(0, empty.getSeedCount());
        for (ChickenEntity c : new ChickenEntity[] {hen, rooster}) {
            assertTrue(c.func_233580_cy_().func_177951_i(filled.func_174877_v()) < 4.0D);
            assertTrue(c.getPersistentData().func_74762_e("AO_Hunger") > 0, "fed");
        }
    }

    /** This hen's UUID hash is odd, so she runs on the handler's odd ticks, and she only sets off to the drinker on a multiple of 40 ticks. */
    @Test
    void fedHenLeavesTheFeederAloneAndDrinksFromTheDrinker() {
        Yard y = new Yard(32);
        TileEntityChickenFeeder feeder = feeder(y, 2, 0, 17);
        BlockPos drinkerPos = y.place(ModBlocks.CHICKEN_DRINKER.get(), 8, 0);
        y.clickBlock(drinkerPos, new ItemStack(Items.field_151131_as), false);
        TileEntityChickenDrinker drinker = y.te(drinkerPos);
        assertEquals(1000, drinker.getWaterLevel());

        ChickenEntity hen = EntityType.field_200795_i.func_200721_a(y.world);
        // Fixed before spawning so her UUID hash is odd.
        hen.setUniqueId(new UUID(0L, 1L));
        hen.func_70012_b(y.at.func_177958_n() + 0.5, 0, 0.5, 0, 0);
        // At 1000 she counts as fed: the feeder keeps its 17 seeds, and one drink takes 10 water.
        hen.getPersistentData().func_74768_a("AO_Hunger", 1000); // as the handler saves a fed chicken
        y.world.func_217376_c(hen);
        assertTrue(y.tickUntil(200, () -> drinker.getWaterLevel() == 990));
        assertEquals(17, feeder.getSeedCount());
        assertTrue(hen.getPersistentData().func_74762_e("AO_Hunger") < 1000);
    }
}
