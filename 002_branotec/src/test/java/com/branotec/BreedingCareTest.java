/*
 * Tests the pregnancy system that replaces vanilla babies in a Yard world, where a mother's state
 * lives under AO_ keys in her persistent data: bred cows start a pregnancy, and a saved pregnancy
 * advances with ticks, reports its trimester and ends in a litter of the father's kind or a cross.
 * It also checks that per-tick work still reaches animals whose UUID hash is odd, and that milking
 * and shearing are refused per animal, with a chat message, until a cooldown runs out. The
 * pregnant helper writes the keys directly, so a test can start from any duration, litter and
 * father without breeding.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.passive.CowEntity;
import net.minecraft.entity.passive.MooshroomEntity;
import net.minecraft.entity.passive.SheepEntity;
import net.minecraft.entity.passive.horse.HorseEntity;
import net.minecraft.entity.passive.horse.MuleEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import org.junit.jupiter.api.Test;

/** Pregnancy instead of vanilla babies, litters, the trimester on sneak-right-click, milking and shearing cooldowns. */
class BreedingCareTest {

    /** Writes the pregnancy as AnimalBehaviorHandler saves it in the mother's persistent data. */
    private static void pregnant(CompoundNBT nbt, int duration, int litter, String father) {
        // Progress starts at 0 and trimester at 1; the father is stored as an entity type id,
        // which decides the babies' kind at birth.
        nbt.func_74757_a("AO_IsPregnant", true);
        nbt.func_74768_a("AO_PregnancyDuration", duration);
        nbt.func_74768_a("AO_PregnancyLitter", litter);
        nbt.func_74768_a("AO_PregnancyProgress", 0);
        nbt.func_74768_a("AO_PregnancyTrimester", 1);
        nbt.func_74778_a("AO_PregnancyFather", father);
    }

    @Test
    void twoCowsBredInLoveStartAPregnancyInsteadOfACalf() {
        Yard y = new Yard(1);
        CowEntity a = y.spawn(EntityType.field_200796_j, 0, 0), b = y.spawn(EntityType.field_200796_j, 1.5, 0);
        y.click(a, new ItemStack(Items.field_151015_O), false);
        y.click(b, new ItemStack(Items.field_151015_O), false);
        assertTrue(a.func_70880_s() && b.func_70880_s());
        // A pregnancy must start within 200 ticks; afterwards the world still holds only the two
        // cows, five particles of one type mark the start, and both have left love.
        assertTrue(y.tickUntil(200, () -> a.getPersistentData().func_74767_n("AO_IsPregnant") || b.getPersistentData().func_74767_n("AO_IsPregnant")));
        assertEquals(2, y.all(CowEntity.class).size(), "no vanilla calf");
        assertEquals(5, y.world.getParticleCount(ParticleTypes.field_197633_z));
        assertFalse(a.func_70880_s() || b.func_70880_s());

        // Wrong input: feeding the pregnant cow its breeding food does not put her in love again.
        CowEntity mother = a.getPersistentData().func_74767_n("AO_IsPregnant") ? a : b;
        mother.func_70873_a(0);
        ItemStack wheat = new ItemStack(Items.field_151015_O, 2);
        // One of the two items is used up, yet the click returns PASS and she stays out of love.
        assertEquals(ActionResultType.PASS, y.click(mother, wheat, false));
        assertEquals(1, wheat.func_190916_E());
        assertFalse(mother.func_70880_s());
    }

    @Test
    void savedPregnancyAdvancesShowsItsTrimesterAndGivesBirthToTheLitter() {
        Yard y = new Yard(2);
        CowEntity cow = y.spawn(EntityType.field_200796_j, 0, 0);
        pregnant(cow.getPersistentData(), 30, 2, "minecraft:cow");
        // After 10 of 30 ticks, one third of the way, a sneak click reports trimester 2.
        y.tick(10);
        y.click(cow, ItemStack.field_190927_a, true);
        assertTrue(y.lastMessage().endsWith("Trimester 2"), y.lastMessage());
        // Twenty more ticks bring progress to the full 30: a litter of 2 is born, making 3 cows of
        // which 2 are babies, the pregnancy keys are cleared and five particles of another type
        // appear.
        y.tick(20);
        assertEquals(3, y.all(CowEntity.class).size());
        assertEquals(2, y.all(CowEntity.class).stream().filter(CowEntity::func_70631_g_).count());
        assertFalse(cow.getPersistentData().func_74764_b("AO_IsPregnant"));
        assertEquals(5, y.world.getParticleCount(ParticleTypes.field_197627_t));
    }

    @Test
    void horseCarryingADonkeysFoalGivesBirthToAMule() {
        Yard y = new Yard(3);
        HorseEntity mare = y.spawn(EntityType.field_200762_B, 0, 0);
        // A donkey father and a horse mother give a mule once the 10-tick duration is up.
        pregnant(mare.getPersistentData(), 10, 1, "minecraft:donkey");
        y.tick(10);
        assertEquals(1, y.all(MuleEntity.class).size());
    }

    /** An animal whose UUID hash is odd runs on the handler's odd ticks, and still meets the every-10-ticks pregnancy gate. */
    @Test
    void animalWithOddUuidHashStillAdvancesItsPregnancy() {
        Yard y = new Yard(4);
        CowEntity cow = EntityType.field_200796_j.func_200721_a(y.world);
        cow.setUniqueId(new UUID(0L, 1L));
        // UUID(0, 1) hashes to 1, because UUID hashes the xor of its two halves folded into 32
        // bits, and 1 & 1 = 1, so the hash is odd.
        assertEquals(1, Math.abs(cow.func_110124_au().hashCode()) & 1);
        cow.func_70012_b(y.at.func_177958_n() + 0.5, 0, 0.5, 0, 0);
        y.world.func_217376_c(cow);
        // The duration is far longer than the test, so no birth interferes; 20 ticks must still
        // show progress 20.
        pregnant(cow.getPersistentData(), 480000, 1, "minecraft:cow");
        y.tick(20);
        assertEquals(20, cow.getPersistentData().func_74762_e("AO_PregnancyProgress"));
    }

    @Test
    void milkingHonoursItsCooldownPerCowAndMooshroom() {
        Yard y = new Yard(5);
        CowEntity cow = y.spawn(EntityType.field_200796_j, 0, 0), other = y.spawn(EntityType.field_200796_j, 3, 0);
        y.player.func_184611_a(Hand.MAIN_HAND, new ItemStack(Items.field_151133_ar));
        // The first milking goes through the vanilla interaction and turns the bucket in hand into
        // milk.
        assertEquals(ActionResultType.SUCCESS, y.player.interactOn(cow, Hand.MAIN_HAND));
        assertSame(Items.MILK_BUCKET, y.player.func_184586_b(Hand.MAIN_HAND).func_77973_b());

        ItemStack bucket = new ItemStack(Items.field_151133_ar);
        y.tick(20);
        // One second later the same cow refuses: the bucket stays, and the message shows 4m 59s
        // left, which fits a five-minute cooldown counted from the first milking.
        y.click(cow, bucket, false);
        assertEquals(1, bucket.func_190916_E(), "not milked again");
        assertTrue(y.lastMessage().contains("recently milked! Wait 4m 59s"), y.lastMessage());

        // Another cow is not under the first cow's cooldown.
        assertEquals(ActionResultType.SUCCESS, y.click(other, bucket, false));
        // The single bucket is used up on the other cow.
        assertTrue(bucket.func_190926_b());

        // A mooshroom's bowl of stew waits out the same cooldown.
        MooshroomEntity mooshroom = y.spawn(EntityType.MOOSHROOM, 6, 0);
        ItemStack bowls = new ItemStack(Items.field_151054_z, 2);
        // The first bowl gives stew; the second click is refused, leaving one bowl.
        assertEquals(ActionResultType.SUCCESS, y.click(mooshroom, bowls, false));
        y.click(mooshroom, bowls, false);
        assertEquals(1, bowls.func_190916_E());
        assertTrue(y.lastMessage().contains("This mooshroom was recently milked!"), y.lastMessage());
    }

    @Test
    void shearingHonoursItsCooldown() {
        Yard y = new Yard(6);
        SheepEntity sheep = y.spawn(EntityType.field_200737_ac, 0, 0);
        assertEquals(ActionResultType.SUCCESS, y.click(sheep, new ItemStack(Items.field_151097_aZ), false));
        assertTrue(sheep.func_70892_o());
        sheep.setSheared(false); // its wool grew back
        // With the wool back, shearing is still refused while the cooldown runs.
        y.click(sheep, new ItemStack(Items.field_151097_aZ), false);
        assertFalse(sheep.func_70892_o());
        assertTrue(y.lastMessage().contains("recently sheared!"), y.lastMessage());
    }
}
