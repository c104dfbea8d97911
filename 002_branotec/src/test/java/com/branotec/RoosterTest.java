/*
 * Exercises the rooster from spawning to death and drawing. The tests spawn it from its egg, let
 * named chicks grow so that roughly half become roosters, and feed seeds to a rooster and a hen so
 * the breed goal pairs them and marks her fertile in persistent data. They also check that two
 * roosters pair without a pregnancy, the rooster's extra drop, and its render type and model. The
 * last check is how many boxes disappear when it sits.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import host.ClientHost;
import java.util.List;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.passive.ChickenEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;
import org.junit.jupiter.api.Test;

/** The rooster: spawn egg, chicks growing into roosters, mating with hens, its extra drop, its renderer and model. */
class RoosterTest {

    @Test
    void spawnEggSpawnsOneRooster() {
        Yard y = new Yard(11);
        ItemStack egg = new ItemStack(ModItems.ROOSTER_SPAWN_EGG.get());
        // The egg is used on the block below y.at, so the single rooster must stand at y.at, and
        // the one egg is used up.
        y.clickBlock(y.at.func_177977_b(), egg, false);
        List<RoosterEntity> roosters = y.all(RoosterEntity.class);
        assertEquals(1, roosters.size());
        assertEquals(y.at, roosters.get(0).func_233580_cy_());
        assertTrue(egg.func_190926_b());
    }

    @Test
    void aboutHalfOfGrowingChicksBecomeRoostersKeepingTheirName() {
        Yard y = new Yard(12);
        for (int i = 0; i < 20; i++) {
            ChickenEntity chick = y.spawn(EntityType.field_200795_i, i % 5, i / 5);
            // The 20 chicks are set up to grow within the 6 ticks below, all named Pip, on a grid
            // of 5 by 4 (i % 5, i / 5).
            chick.func_70873_a(-2);
            chick.func_200203_b(new StringTextComponent("Pip"));
        }
        ChickenEntity hen = y.spawn(EntityType.field_200795_i, 8, 8); // an adult: never a chick, stays a hen
        y.tick(6);
        List<RoosterEntity> roosters = y.all(RoosterEntity.class);
        // The total stays at 21 only if each rooster replaces its chick and is itself found as a
        // ChickenEntity.
        assertEquals(21, y.all(ChickenEntity.class).size());
        // About half of 20 is 10; the range from 5 to 15 allows for the random split.
        assertTrue(roosters.size() >= 5 && roosters.size() <= 15, roosters.size() + " roosters");
        assertTrue(roosters.stream().allMatch(r -> "Pip".equals(r.func_200201_e().getString())));
        assertTrue(hen.func_70089_S());
    }

    @Test
    void roosterInLoveMatesWithAHenInLoveSoHerEggsAreFertile() {
        Yard y = new Yard(13);
        RoosterEntity rooster = y.spawn(ModEntities.ROOSTER.get(), 0, 0);
        ChickenEntity hen = y.spawn(EntityType.field_200795_i, 4, 0);
        y.click(rooster, new ItemStack(Items.field_151014_N), false);
        ItemStack seeds = new ItemStack(Items.field_151014_N, 2);
        y.click(hen, seeds, false);
        assertTrue(rooster.func_70880_s() && hen.func_70880_s());
        // The stack holds 2 seeds; the hen in love eats one, leaving 1.
        assertEquals(1, seeds.func_190916_E());
        // Mating sets AO_IsFertile and a positive AO_EggTimer on the hen, and both birds leave
        // love.
        assertTrue(y.tickUntil(100, () -> hen.getPersistentData().func_74767_n("AO_IsFertile")));
        assertTrue(hen.getPersistentData().func_74762_e("AO_EggTimer") > 0);
        assertFalse(rooster.func_70880_s() || hen.func_70880_s());

        // Wrong input: seeds for a rooster on its breeding cooldown do not put him in love.
        y.click(rooster, seeds, false);
        assertFalse(rooster.func_70880_s());
        assertEquals(1, seeds.func_190916_E());
        // The seed stays in the stack, and the player's last message names the cooldown.
        assertTrue(y.lastMessage().contains("This rooster is on cooldown!"), y.lastMessage());
    }

    @Test
    void twoRoostersInLoveArePairedWithoutAPregnancy() {
        Yard y = new Yard(16);
        RoosterEntity a = y.spawn(ModEntities.ROOSTER.get(), 0, 0), b = y.spawn(ModEntities.ROOSTER.get(), 1, 0);
        y.click(a, new ItemStack(Items.field_151014_N), false);
        y.click(b, new ItemStack(Items.field_151014_N), false);
        // The breed goal pairs two roosters and both leave love, yet 20 more ticks must show no
        // AO_IsPregnant key on either.
        assertTrue(y.tickUntil(200, () -> !a.func_70880_s() && !b.func_70880_s()), "the breed goal paired them");
        y.tick(20);
        assertFalse(a.getPersistentData().func_74764_b("AO_IsPregnant") || b.getPersistentData().func_74764_b("AO_IsPregnant"));
    }

    @Test
    void deadRoosterDropsExtraRawChickenAndAHenDoesNot() {
        Yard y = new Yard(14);
        RoosterEntity rooster = y.spawn(ModEntities.ROOSTER.get(), 0, 0);
        ChickenEntity hen = y.spawn(EntityType.field_200795_i, 3, 0);
        // Here 10 damage kills each bird. The hen leaves no item entity, so the one item found
        // after the rooster dies is its extra raw chicken.
        hen.attackEntityFrom(DamageSource.GENERIC, 10);
        assertTrue(y.all(ItemEntity.class).isEmpty());
        rooster.attackEntityFrom(DamageSource.GENERIC, 10);
        List<ItemEntity> drops = y.all(ItemEntity.class);
        assertEquals(1, drops.size());
        assertSame(Items.field_151076_bf, drops.get(0).getItem().func_77973_b());
    }

    @Test
    void roosterRendererDrawsModelRoosterWithItsTextureAndHidesLegsWhenSitting() {
        Yard y = new Yard(15);
        RoosterEntity rooster = y.spawn(ModEntities.ROOSTER.get(), 0, 0);
        RenderType type = RenderType.func_228640_c_(new ResourceLocation("branotec", "textures/entity/rooster.png"));
        IRenderTypeBuffer.Impl standing = ClientHost.renderEntity(rooster, 0.0F);
        // Standing, the rooster draws into only the render type built from its texture.
        assertEquals(List.of(type), List.copyOf(standing.getBuffers().keySet()));
        // If the registered renderer is not a RoosterRenderer, the pattern yields null and the
        // instance check fails.
        assertInstanceOf(ModelRooster.class, ClientHost.renderer(ModEntities.ROOSTER.get()) instanceof RoosterRenderer r ? r.func_217764_d() : null);
        rooster.func_94061_f(true); // sitting in a coop
        BufferBuilder sitting = ClientHost.renderEntity(rooster, 0.0F).getBuffers().get(type);
        // Sitting draws 6 fewer boxes than standing; by the test name, these are the hidden legs.
        assertEquals(standing.getBuffers().get(type).getBoxes().size() - 6, sitting.getBoxes().size());
    }
}
