/*
 * Follows a hen and a rooster through mating to a fertile egg in the nearest nest, checks that a
 * full nest is skipped, and loads saved nest state to check that a fertile egg hatches only with
 * both a hen and a rooster near. Egg counts are read from the nest block entity and from the
 * block's EGGS state.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** A hen mated by a rooster lays a fertile egg in the nearest nest (AnimalBehaviorHandler); fertile eggs hatch with a hen and a rooster near. */
class ChickenNestTest {

    @Test
    void henMatedByRoosterLaysOneFertileEggInNest() {
        Farm farm = new Farm(21);
        BlockPos pos = farm.place(ModBlocks.CHICKEN_NEST.get(), 0, 0);
        BlockEntityChickenNest nest = farm.be(pos);
        RoosterEntity rooster = farm.spawn(ModEntities.ROOSTER.get(), 5, 2);
        Chicken hen = farm.spawn(EntityType.CHICKEN, 4, 0);

        farm.click(rooster, new ItemStack(Items.WHEAT_SEEDS), false);
        // Seeds put the rooster in love first.
        assertTrue(rooster.isInLove());
        farm.click(hen, new ItemStack(Items.WHEAT_SEEDS), false);
        // The hen then goes into love too, unlike in the coop test, where no rooster is near.
        assertTrue(hen.isInLove(), "a rooster in the mood is near");

        // Allows up to 400 ticks for mating and laying.
        assertTrue(farm.tickUntil(400, () -> nest.getEggCount() > 0));
        // That one egg is fertile.
        assertEquals(1, nest.getFertileEggCount());
        assertEquals(1, farm.level.getBlockState(pos).getValue(BlockChickenNest.EGGS));
        assertFalse(hen.isNoAi(), "she leaves the nest at once");
        farm.tick(40);
        assertEquals(1, nest.getEggCount(), "one egg per mating");
    }

    @Test
    void fullNestIsPassedOver() {
        Farm farm = new Farm(22);
        BlockPos pos = farm.place(ModBlocks.CHICKEN_NEST.get(), 0, 0);
        BlockEntityChickenNest nest = farm.be(pos);
        // Six infertile eggs, which the test treats as a full nest.
        for (int i = 0; i < 6; i++) nest.addEgg(false);
        RoosterEntity rooster = farm.spawn(ModEntities.ROOSTER.get(), 5, 2);
        Chicken hen = farm.spawn(EntityType.CHICKEN, 4, 0);
        farm.click(rooster, new ItemStack(Items.WHEAT_SEEDS), false);
        farm.click(hen, new ItemStack(Items.WHEAT_SEEDS), false);

        farm.tick(400);
        // No egg was added, and none is fertile.
        assertEquals(6, nest.getEggCount());
        assertEquals(0, nest.getFertileEggCount());
        // She is not standing on the nest: her horizontal squared distance to its centre is more
        // than 1.
        assertTrue(hen.distanceToSqr(pos.getX() + 0.5, hen.getY(), pos.getZ() + 0.5) > 1);
    }

    @Test
    void fertileEggHatchesOnlyWithHenAndRoosterNear() {
        Farm farm = new Farm(23);
        BlockPos pos = farm.place(ModBlocks.CHICKEN_NEST.get(), 0, 0);
        BlockEntityChickenNest nest = farm.be(pos);
        CompoundTag saved = new CompoundTag();
        saved.putInt("EggCount", 2);
        saved.putInt("FertileEggCount", 1);
        // Five ticks short of hatching.
        saved.putInt("IncubationTimer", BlockEntityChickenNest.HATCH_TIME - 5);
        nest.loadWithComponents(saved, RegistryAccess.EMPTY);
        farm.spawn(EntityType.CHICKEN, 2, 0);

        farm.tick(20);
        assertEquals(2, nest.getEggCount(), "no rooster near: the egg waits");
        // Without a rooster the timer stays where it is; it neither advances nor resets.
        assertEquals(BlockEntityChickenNest.HATCH_TIME - 5, nest.getIncubationTimer());

        farm.spawn(ModEntities.ROOSTER.get(), -2, 0);
        // With a rooster at -2, the egg hatches within 10 ticks.
        assertTrue(farm.tickUntil(10, () -> nest.getEggCount() == 1));
        // The egg that hatched was the fertile one.
        assertEquals(0, nest.getFertileEggCount());
        Chicken chick = farm.level.getEntitiesOfClass(Chicken.class, new net.minecraft.world.phys.AABB(pos), Chicken::isBaby).get(0);
        // The chick is a plain chicken, not a rooster.
        assertFalse(chick instanceof RoosterEntity);
    }
}
