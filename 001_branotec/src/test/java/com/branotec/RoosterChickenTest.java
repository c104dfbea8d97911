/*
 * Exercises the rooster and vanilla chickens in a Farm world and through ClientHost rendering: a
 * rooster spawned from its egg, chicks replaced by roosters as they grow, the rooster's extra
 * raw-chicken drop, the chicken renderer's age-based model and texture, which sounds are
 * suppressed, and breeding rules for chicks and rooster pairs. Each test builds its own Farm from
 * a distinct number, drives it by clicks and ticks, then reads entities back with bounding-box
 * queries. The helpers at the top are shared: kill ends an entity with one large hit, chickenDrops
 * counts dropped raw chicken, and onlyTexture demands that exactly one render type was drawn.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import host.ClientHost;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** The rooster (spawn egg, chicks growing into roosters, extra drop, renderer) and chickens' look and sound. */
class RoosterChickenTest {

    /**
     * A single hit of 100 through a plain damage type is far above a chicken's health, so one call
     * is enough to kill it and trigger its drops.
     */
    private static void kill(LivingEntity e) { e.hurt(new DamageSource(Holder.direct(new DamageType("generic", 0))), 100); }

    /**
     * Each dropped item is its own entity, so the size of this list within 16 blocks of the farm's
     * origin is the number of raw-chicken drops.
     */
    private static List<ItemEntity> chickenDrops(Farm farm) {
        return farm.level.getEntitiesOfClass(ItemEntity.class, new AABB(farm.at).inflate(16), i -> i.getItem().is(Items.CHICKEN));
    }

    /**
     * Fails unless the render produced exactly one render type with a non-empty buffer, then
     * returns that type's texture, so callers compare one texture rather than a set.
     */
    private static ResourceLocation onlyTexture(MultiBufferSource.BufferSource drawn) {
        assertEquals(1, drawn.drawn().size());
        RenderType type = drawn.drawn().keySet().iterator().next();
        assertFalse(drawn.drawn().get(type).isEmpty());
        return type.texture();
    }

    @Test
    void spawnEggSpawnsRoosterWhichDropsExtraChickenDrawnByItsRenderer() {
        Farm farm = new Farm(71);
        BlockPos pos = farm.at.offset(2, 0, 0);
        // Using the egg on the block two east must leave exactly one rooster in that block's box
        // and use up the egg in the main hand.
        farm.clickBlock(pos, new ItemStack(ModItems.ROOSTER_SPAWN_EGG.get()), false);
        List<RoosterEntity> roosters = farm.level.getEntitiesOfClass(RoosterEntity.class, new AABB(pos));
        assertEquals(1, roosters.size());
        assertTrue(farm.player.getMainHandItem().isEmpty());

        RoosterEntity rooster = roosters.get(0);
        assertInstanceOf(RoosterRenderer.class, ClientHost.renderer(rooster.getType()));
        assertEquals(ResourceLocation.fromNamespaceAndPath("branotec", "textures/entity/rooster.png"), onlyTexture(ClientHost.render(rooster, 0)));

        // The hen dies first and leaves no raw chicken, so the one drop counted after the rooster
        // dies can only be the rooster's extra drop.
        Chicken hen = farm.spawn(EntityType.CHICKEN, -2, 0);
        kill(hen);
        assertTrue(chickenDrops(farm).isEmpty(), "a hen has no extra drop");
        kill(rooster);
        assertEquals(1, chickenDrops(farm).size());
    }

    @Test
    void aboutHalfOfGrowingChicksBecomeRoosters() {
        Farm farm = new Farm(72);
        // Forty chicks on an 8-by-5 grid (i % 8 east, i / 8 south) each get an age of -10, so all
        // of them grow up within the 20 ticks below.
        for (int i = 0; i < 40; i++) {
            Chicken chick = farm.spawn(EntityType.CHICKEN, i % 8, i / 8);
            chick.setAge(-10);
        }
        // This adult sits twenty blocks east, outside the 8-block box queried below, and only
        // checks that it is never replaced.
        Chicken grown = farm.spawn(EntityType.CHICKEN, 20, 0);

        farm.tick(20);
        List<Chicken> all = farm.level.getEntitiesOfClass(Chicken.class, new AABB(farm.at).inflate(8), c -> true);
        long roosters = all.stream().filter(c -> c instanceof RoosterEntity).count();
        // A chick that becomes a rooster is swapped rather than joined by a new entity, so the box
        // still holds exactly 40 chickens; accepting 12 to 28 roosters leaves room for the random
        // spread around half.
        assertEquals(40, all.size());
        assertTrue(roosters >= 12 && roosters <= 28, "roosters " + roosters);
        assertTrue(all.stream().noneMatch(Chicken::isBaby));
        assertFalse(grown.isRemoved(), "a hen that was never seen as a chick stays a hen");
    }

    @Test
    void chickenRendererPicksModelAndTextureByAge() {
        Farm farm = new Farm(73);
        // The renderer is looked up once, and getModel is read after each render because the
        // renderer switches its model to match the chicken just drawn.
        CustomChickenRenderer renderer = (CustomChickenRenderer) ClientHost.renderer(EntityType.CHICKEN);
        Chicken adult = farm.spawn(EntityType.CHICKEN, 0, 0);
        assertEquals(ResourceLocation.withDefaultNamespace("textures/entity/chicken.png"), onlyTexture(ClientHost.render(adult, 0)));
        assertInstanceOf(ModelAdultChicken.class, renderer.getModel());

        Set<ResourceLocation> chickTextures = new HashSet<>();
        for (int i = 0; i < 8; i++) {
            Chicken chick = farm.spawn(EntityType.CHICKEN, i, 2);
            chick.setBaby(true);
            ResourceLocation texture = onlyTexture(ClientHost.render(chick, 0));
            assertInstanceOf(ModelBabyChick.class, renderer.getModel());
            // Rendering the same chick at partial tick 0.5 must give the same texture as at 0, so
            // the colour is fixed per chick rather than per frame.
            assertEquals(texture, onlyTexture(ClientHost.render(chick, 0.5F)), "a chick keeps its colour");
            chickTextures.add(texture);
        }
        // Eight chicks must show both colours, and no texture outside these two is allowed.
        assertEquals(Set.of(ResourceLocation.fromNamespaceAndPath("branotec", "textures/entity/baby_chick_yellow.png"),
                ResourceLocation.fromNamespaceAndPath("branotec", "textures/entity/baby_chick_brown.png")), chickTextures);
    }

    @Test
    void soundsAtChickensAreCancelledOthersPlay() {
        Farm farm = new Farm(74);
        Chicken hen = farm.spawn(EntityType.CHICKEN, 0, 0);
        RoosterEntity rooster = farm.spawn(ModEntities.ROOSTER.get(), 2, 0);
        Pig pig = farm.spawn(EntityType.PIG, 4, 0);

        // Ambient and egg sounds at the hen, a step sound at the rooster, and even a chicken step
        // sound played at the pig are all suppressed.
        farm.level.playSound(null, hen, SoundEvents.CHICKEN_AMBIENT, SoundSource.NEUTRAL, 1, 1);
        farm.level.playSound(null, hen, SoundEvents.CHICKEN_EGG, SoundSource.NEUTRAL, 1, 1);
        farm.level.playSound(null, rooster, SoundEvents.CHICKEN_STEP, SoundSource.NEUTRAL, 1, 1);
        farm.level.playSound(null, pig, SoundEvents.CHICKEN_STEP, SoundSource.NEUTRAL, 1, 1);
        assertTrue(farm.level.playedSounds.isEmpty(), farm.level.playedSounds.toString());

        // A hurt sound at the hen still plays, as does a chicken ambient sound at the pig, so
        // suppression depends on both the sound and the entity; playedSounds keeps call order.
        farm.level.playSound(null, hen, SoundEvents.CHICKEN_HURT, SoundSource.NEUTRAL, 1, 1);
        farm.level.playSound(null, pig, SoundEvents.CHICKEN_AMBIENT, SoundSource.NEUTRAL, 1, 1);
        assertEquals(List.of(SoundEvents.CHICKEN_HURT, SoundEvents.CHICKEN_AMBIENT), farm.level.playedSounds);
    }

    @Test
    void chicksRefuseSeedsAndStayUnstimulatedAlsoWhenTheirLayingUrgeIsDue() {
        Farm farm = new Farm(75);
        // A laid egg would end up in this nest four blocks east, so its count staying at zero
        // shows the chick laid nothing.
        BlockEntityChickenNest nest = farm.be(farm.place(ModBlocks.CHICKEN_NEST.get(), 4, 0));
        Chicken chick = farm.spawn(EntityType.CHICKEN, 0, 0);
        chick.setBaby(true);
        ItemStack seeds = new ItemStack(Items.WHEAT_SEEDS, 3);
        // Seeds on a chick are refused with a message, none are used, and no stimulation timer is
        // written to its persistent data.
        farm.click(chick, seeds, false);
        assertTrue(farm.lastMessage().contains("too young"), farm.lastMessage());
        assertEquals(3, seeds.getCount());
        assertFalse(chick.getPersistentData().contains("AO_StimTimer"));

        // A natural laying timer of 2 makes the urge due almost at once; over 1500 ticks the chick
        // must still lay nothing and stay a baby.
        chick.getPersistentData().putInt("AO_NaturalTimer", 2);
        farm.tick(1500);
        assertEquals(0, nest.getEggCount());
        assertTrue(chick.isBaby());
    }

    @Test
    void twoRoostersInLoveArePairedWithoutAPregnancy() {
        Farm farm = new Farm(76);
        RoosterEntity a = farm.spawn(ModEntities.ROOSTER.get(), 0, 0), b = farm.spawn(ModEntities.ROOSTER.get(), 1, 0);
        farm.click(a, new ItemStack(Items.WHEAT_SEEDS), false);
        farm.click(b, new ItemStack(Items.WHEAT_SEEDS), false);
        // Leaving love within 200 ticks shows the breed goal paired the roosters; the extra 20
        // ticks give a pregnancy time to be written before checking that neither carries the key.
        assertTrue(farm.tickUntil(200, () -> !a.isInLove() && !b.isInLove()), "the breed goal paired them");
        farm.tick(20);
        assertFalse(a.getPersistentData().contains("AO_IsPregnant") || b.getPersistentData().contains("AO_IsPregnant"));
    }
}
