/*
 * Checks, in a Yard world, that CustomChickenRenderer draws adults with ModelAdultChicken and the
 * vanilla chicken texture, and chicks with ModelBabyChick and one of two chick textures, and that
 * chicken sounds are suppressed. Chickens are built with a fixed UUID, so the chick colour that
 * follows from it is predictable.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import host.ClientHost;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.passive.ChickenEntity;
import net.minecraft.entity.passive.PigEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvents;
import org.junit.jupiter.api.Test;

/** CustomChickenRenderer picks model and texture by age; AnimalBehaviorHandler cancels chicken sounds. */
class ChickenLookSoundTest {

    private static ChickenEntity chicken(Yard y, long uuidLow, boolean chick) {
        ChickenEntity c = EntityType.field_200795_i.func_200721_a(y.world);
        // The UUID is set before the entity is added to the world, so its hash is fixed from the
        // first render.
        c.setUniqueId(new UUID(0L, uuidLow));
        if (chick) c.func_70873_a(-24000);
        y.world.func_217376_c(c);
        return c;
    }

    /** The textures drawn for the chicken and the model its renderer drew it with. */
    private static Object[] drawn(ChickenEntity c) {
        // Collects the texture of every render type the render used, then reads which model the
        // renderer holds after drawing.
        List<ResourceLocation> textures = ClientHost.renderEntity(c, 0.0F).getBuffers().keySet().stream().map(RenderType::getTexture).toList();
        return new Object[] {textures, ((LivingRenderer<?, ?>) ClientHost.renderer(EntityType.field_200795_i)).func_217764_d().getClass()};
    }

    @Test
    void adultGetsTheAdultModelAndChicksTheChickModelWithAYellowOrBrownTexture() {
        Yard y = new Yard(21);
        assertArrayEquals(new Object[] {List.of(new ResourceLocation("minecraft", "textures/entity/chicken.png")), ModelAdultChicken.class},
                drawn(chicken(y, 2, false)));
        // UUID low bits 4 give an even hash and a yellow chick; 1 gives an odd hash and a brown
        // one.
        assertArrayEquals(new Object[] {List.of(new ResourceLocation("branotec", "textures/entity/baby_chick_yellow.png")), ModelBabyChick.class},
                drawn(chicken(y, 4, true)));
        assertArrayEquals(new Object[] {List.of(new ResourceLocation("branotec", "textures/entity/baby_chick_brown.png")), ModelBabyChick.class},
                drawn(chicken(y, 1, true)));
    }

    @Test
    void chickenSoundsAndStepsAreCancelledButNotOtherAnimalsSounds() {
        Yard y = new Yard(22);
        ChickenEntity hen = chicken(y, 2, false);
        PigEntity pig = y.spawn(EntityType.field_200784_X, 2, 0);
        // Two sounds at the hen and one at the pig are all suppressed; the summed counts cover all
        // three.
        hen.playSound(SoundEvents.field_187660_W, 1, 1);
        hen.playSound(SoundEvents.field_187665_Y, 1, 1);
        pig.playSound(SoundEvents.field_187538_aa, 1, 1);
        assertEquals(0, y.world.getSoundCount(SoundEvents.field_187660_W) + y.world.getSoundCount(SoundEvents.field_187665_Y)
                + y.world.getSoundCount(SoundEvents.field_187538_aa));
        pig.playSound(SoundEvents.field_187665_Y, 1, 1); // not at a chicken: plays
        assertEquals(1, y.world.getSoundCount(SoundEvents.field_187665_Y));
    }
}
