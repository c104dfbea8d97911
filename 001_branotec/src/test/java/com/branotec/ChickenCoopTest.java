/*
 * Follows a hen into a chicken coop and a saved coop through to hatching. The first test feeds a
 * hen with no rooster about; she lays infertile eggs in the coop and sits there until a
 * sneak-click empties the coop and lets her out. The second loads coop state and checks that
 * fertile eggs hatch once a rooster is near, and not before.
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

/** A hen moves into a coop and lays there (AnimalBehaviorHandler); sneak-right-click collects and lets her out; hatching. */
class ChickenCoopTest {

    @Test
    void henFedWithoutRoosterLaysInCoopAndIsLetOutOnSneakClick() {
        Farm farm = new Farm(41);
        BlockPos pos = farm.place(ModBlocks.CHICKEN_COOP.get(), 0, 0);
        BlockEntityChickenCoop coop = farm.be(pos);
        Chicken hen = farm.spawn(EntityType.CHICKEN, 4, -3);
        farm.click(hen, new ItemStack(Items.WHEAT_SEEDS), false);
        assertFalse(hen.isInLove(), "no rooster: she searches (400 of her ticks), then lays infertile eggs");

        // Allows up to 1500 ticks for the search and the laying.
        assertTrue(farm.tickUntil(1500, () -> coop.getEggCount() > 0));
        int eggs = coop.getEggCount();
        // Clutch size is random; any count from 4 to 12 passes.
        assertTrue(eggs >= 4 && eggs <= 12, "eggs " + eggs);
        assertEquals(0, coop.getFertileEggCount());
        assertTrue(coop.isOccupied());
        // The coop records which hen lives in it.
        assertEquals(hen.getUUID(), coop.getResidentId());
        farm.tick(20);
        // Twenty more ticks let her settle; sitting means her AI is off and she stands on the coop
        // block.
        assertTrue(hen.isNoAi(), "she sits in the coop");
        assertEquals(pos, hen.blockPosition());

        farm.clickBlock(pos, ItemStack.EMPTY, false);
        assertTrue(hen.isNoAi(), "a plain click only shows the status");

        farm.clickBlock(pos, ItemStack.EMPTY, true);
        // Every egg goes to the player.
        assertEquals(eggs, farm.player.getInventory().countItem(Items.EGG));
        assertEquals(0, coop.getEggCount());
        assertFalse(coop.isOccupied());
        assertFalse(hen.isNoAi());
        // She leaves through the block north of the coop.
        assertEquals(pos.north(), hen.blockPosition(), "out through the door (the coop faces the player, north)");
    }

    @Test
    void fertileEggHatchesInCoopOnlyWithRoosterNear() {
        Farm farm = new Farm(42);
        BlockPos pos = farm.place(ModBlocks.CHICKEN_COOP.get(), 0, 0);
        BlockEntityChickenCoop coop = farm.be(pos);
        CompoundTag saved = new CompoundTag();
        saved.putInt("EggCount", 3);
        saved.putInt("FertileEggCount", 2);
        // Three ticks short of hatching, so a hatch would show within the 10-tick wait if nothing
        // held it back.
        saved.putInt("IncubationTimer", BlockEntityChickenCoop.HATCH_TIME - 3);
        coop.loadWithComponents(saved, RegistryAccess.EMPTY);
        farm.spawn(EntityType.CHICKEN, 3, 0);

        farm.tick(10);
        // With only a hen near, nothing hatches.
        assertEquals(3, coop.getEggCount());
        farm.spawn(ModEntities.ROOSTER.get(), -3, 0);
        assertTrue(farm.tickUntil(5, () -> coop.getEggCount() == 2));
        // One fertile egg hatched, lowering both counts: eggs from 3 to 2, fertile eggs from 2 to
        // 1.
        assertEquals(1, coop.getFertileEggCount());
        assertTrue(farm.tickUntil(70, () -> coop.getEggCount() == 1), "the next fertile egg follows shortly");
        assertEquals(0, coop.getFertileEggCount());
    }
}
