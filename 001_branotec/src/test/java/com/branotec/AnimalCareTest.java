/*
 * Checks three parts of animal care on a test farm: two fed pigs start a pregnancy on one of them
 * instead of making a baby, a saved pregnancy moves through three trimesters and ends in a litter,
 * and milking and shearing are refused until their cooldowns pass. Pregnancy state is read from
 * and written to each animal's persistent data under keys starting with AO_. Status and refusal
 * texts are read back from the player's last chat message.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** Breeding starts a pregnancy (AnimalBehaviorHandler), which advances by trimester and ends in a litter; milking and shearing cooldowns. */
class AnimalCareTest {

    @Test
    void pairFedByPlayerStartsAPregnancyInsteadOfABaby() {
        Farm farm = new Farm(91);
        Pig a = farm.spawn(EntityType.PIG, 0, 0);
        Pig b = farm.spawn(EntityType.PIG, 2, 0);
        farm.click(a, new ItemStack(Items.CARROT), false);
        farm.click(b, new ItemStack(Items.CARROT), false);

        // Waiting until both pigs are out of love means the mating has run; the wait is at most
        // 200 ticks.
        assertTrue(farm.tickUntil(200, () -> !a.isInLove() && !b.isInLove()));
        // Either pig may become the mother, so the test takes whichever carries the flag and
        // checks that the other has none.
        Pig mother = a.getPersistentData().contains("AO_IsPregnant") ? a : b;
        CompoundTag nbt = mother.getPersistentData();
        assertFalse((mother == a ? b : a).getPersistentData().contains("AO_IsPregnant"));
        assertEquals("minecraft:pig", nbt.getString("AO_PregnancyFather"));
        assertEquals(480000, nbt.getInt("AO_PregnancyDuration"));
        // Litter size is random; any value from 6 to 16 inclusive passes.
        assertTrue(nbt.getInt("AO_PregnancyLitter") >= 6 && nbt.getInt("AO_PregnancyLitter") <= 16);
        // No piglet within 8 blocks, so breeding made no baby at once.
        assertTrue(farm.level.getEntitiesOfClass(Pig.class, new AABB(farm.at).inflate(8), Pig::isBaby).isEmpty());

        farm.click(mother, ItemStack.EMPTY, true);
        // A sneak-click with an empty hand shows the status; the regex removes each formatting
        // code, a section sign plus one character.
        assertEquals("Pregnancy Status: Trimester 1", farm.lastMessage().replaceAll("§.", ""));
        ItemStack carrots = new ItemStack(Items.CARROT, 2);
        farm.click(mother, carrots, false);
        // A pregnant sow still eats, so one of the two carrots is used up.
        assertEquals(1, carrots.getCount());
        assertFalse(mother.isInLove(), "a pregnant sow eats but doesn't go into love");
    }

    /**
     * Builds a cow mid-pregnancy by writing the saved keys directly: 90 ticks in all, a litter of
     * 2, trimester 1 and no progress yet.
     */
    private static Cow pregnantCow(Farm farm, int dx) {
        Cow cow = farm.spawn(EntityType.COW, dx, 0);
        CompoundTag nbt = cow.getPersistentData();
        nbt.putBoolean("AO_IsPregnant", true);
        nbt.putInt("AO_PregnancyDuration", 90);
        nbt.putInt("AO_PregnancyLitter", 2);
        nbt.putString("AO_PregnancyFather", "minecraft:cow");
        nbt.putInt("AO_PregnancyProgress", 0);
        nbt.putInt("AO_PregnancyTrimester", 1);
        return cow;
    }

    @Test
    void savedPregnancyAdvancesByTrimesterAndEndsInALitter() {
        Farm farm = new Farm(92);
        Cow cow = pregnantCow(farm, 0);
        Cow other = pregnantCow(farm, 6); // the handler spreads animals over even and odd ticks: have one of each
        // Matches the handler's even/odd split by UUID hash parity; respawning until the two
        // parities differ makes sure both halves of the schedule are covered.
        while ((Math.abs(other.getUUID().hashCode()) & 1) == (Math.abs(cow.getUUID().hashCode()) & 1)) {
            other.discard();
            other = pregnantCow(farm, 6);
        }

        // With a 90-tick pregnancy the assertions expect a new trimester every 30 ticks: trimester
        // 2 at 30, trimester 3 at 60, birth at 90.
        farm.tick(30);
        farm.click(cow, ItemStack.EMPTY, false);
        assertTrue(farm.player.receivedMessages.isEmpty(), "only a sneaking player sees the status");
        farm.click(cow, ItemStack.EMPTY, true);
        assertTrue(farm.lastMessage().endsWith("Trimester 2"), farm.lastMessage());
        farm.tick(30);
        assertEquals(3, cow.getPersistentData().getInt("AO_PregnancyTrimester"));

        farm.tick(30);
        for (Cow mother : new Cow[] {cow, other}) {
            assertFalse(mother.getPersistentData().contains("AO_IsPregnant"));
            // Each mother should have exactly her 2 calves within one block of her.
            assertEquals(2, farm.level.getEntitiesOfClass(Cow.class, mother.getBoundingBox().inflate(1), Cow::isBaby).size());
        }
    }

    @Test
    void milkingAndShearingWaitForTheirCooldowns() {
        Farm farm = new Farm(93);
        Cow cow = farm.spawn(EntityType.COW, 0, 0);
        ItemStack buckets = new ItemStack(Items.BUCKET, 2);
        farm.click(cow, buckets, false);
        // One bucket from the stack of two becomes milk.
        assertEquals(1, farm.player.getInventory().countItem(Items.MILK_BUCKET));
        farm.click(cow, buckets, false);
        assertEquals(1, farm.player.getInventory().countItem(Items.MILK_BUCKET));
        // Five minutes is 6000 ticks at 20 ticks per second.
        assertTrue(farm.lastMessage().contains("recently milked! Wait 5m 0s"), farm.lastMessage());

        cow.discard();
        Sheep sheep = EntityType.SHEEP.create(farm.level); // not ticked (the wait is game time); keeps the 6000 ticks short
        sheep.moveTo(farm.at.getX() + 3.5, farm.at.getY(), farm.at.getZ() + 0.5, 0, 0);
        farm.click(sheep, new ItemStack(Items.SHEARS), false);
        assertTrue(sheep.isSheared());
        // One minute (1200 ticks) into the cooldown.
        farm.tick(1200);
        sheep.setSheared(false); // its wool grew back
        farm.click(sheep, new ItemStack(Items.SHEARS), false);
        assertFalse(sheep.isSheared());
        // 6000 - 1200 = 4800 ticks remain, shown as 4m 0s.
        assertTrue(farm.lastMessage().contains("recently sheared! Wait 4m 0s"), farm.lastMessage());

        // 1200 + 4800 = 6000 ticks, the whole five minutes.
        farm.tick(4800);
        farm.click(sheep, new ItemStack(Items.SHEARS), false);
        assertTrue(sheep.isSheared(), "after five minutes it can be sheared again");
    }
}
