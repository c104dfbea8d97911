/*
 * Checks how pigs react to liquid mud and how the renderer shows it. mudYard puts two mud blocks
 * east of the origin and a pig is spawned. Ticks run until AnimalBehaviorHandler reports the pig
 * muddy by its UUID. The tests then check slowness, the muddy effect, splash particles, the drawn
 * textures, how long the mud lasts, and that rain keeps the pig out.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import host.ClientHost;
import java.util.List;
import net.minecraft.block.Blocks;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.passive.PigEntity;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.potion.Effects;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import org.junit.jupiter.api.Test;

/** AnimalBehaviorHandler's and the renderer's part of the mud: pigs seek liquid mud, get slowness, turn muddy with a mud variant and play; the overlay shows it. */
class PigMudBehaviourTest {

    /**
     * Renders the pig once through the client host and returns the texture of each render type in
     * the buffer map. One entry is the plain pig; a second is the mud overlay.
     */
    private static List<ResourceLocation> drawn(PigEntity pig) {
        return ClientHost.renderEntity(pig, 0.0F).getBuffers().keySet().stream().map(RenderType::getTexture).toList();
    }

    private static Yard mudYard(int n) {
        Yard y = new Yard(n);
        // Mud at dx 5 and 6, close enough for a pig spawned at dx 0 to reach it within the tests'
        // tick limits.
        for (int dx = 5; dx <= 6; dx++) y.world.setBlockState(y.at.func_177982_a(dx, 0, 0), ModBlocks.MUD_FLUID_BLOCK.get().func_176223_P());
        return y;
    }

    @Test
    void pigWalksIntoMudTurnsMuddyPlaysAndIsDrawnWithItsMudVariant() {
        Yard y = mudYard(51);
        PigEntity pig = y.spawn(EntityType.field_200784_X, 0, 0);
        ResourceLocation pigTexture = new ResourceLocation("minecraft", "textures/entity/pig/pig.png");
        assertEquals(List.of(pigTexture), drawn(pig));
        assertTrue(y.tickUntil(100, () -> AnimalBehaviorHandler.isMuddy(pig.func_110124_au())));
        assertSame(ModBlocks.MUD_FLUID_BLOCK.get(), y.world.func_180495_p(pig.func_233580_cy_()).func_177230_c());
        y.tick(20);
        // An amplifier of 1 is slowness level II.
        assertEquals(1, pig.getActivePotionEffect(Effects.field_76421_d).getAmplifier());
        assertTrue(pig.func_70644_a(ModEffects.MUDDY.get()));
        assertTrue(y.world.getParticleCount(ParticleTypes.field_218422_X) > 0, "splashing");

        int variant = AnimalBehaviorHandler.getPigMudVariant(pig.func_110124_au());
        // Variant 0 maps to pig_muddy.png and any other n to pig_muddy_n.png; variant 2, for
        // example, gives textures/entity/pig/pig_muddy_2.png.
        String overlay = "textures/entity/pig/pig_muddy" + (variant == 0 ? "" : "_" + variant) + ".png";
        assertEquals(List.of(pigTexture, new ResourceLocation("branotec", overlay)), drawn(pig));
    }

    @Test
    void mudLastsItsMinuteWhileTheClientTicksItsCopyOfThePigToo() {
        Yard y = mudYard(53);
        PigEntity pig = y.spawn(EntityType.field_200784_X, 5, 0);
        // Spawned in the mud, the pig turns muddy within 20 ticks; the mud is then removed so it
        // cannot be renewed.
        assertTrue(y.tickUntil(20, () -> AnimalBehaviorHandler.isMuddy(pig.func_110124_au())));
        for (int dx = 5; dx <= 6; dx++) y.world.setBlockState(y.at.func_177982_a(dx, 0, 0), Blocks.AIR.func_176223_P());
        World client = new World(true, y.world.func_226691_t_(y.at), 0) {}; // single player: the client's world in the same process
        PigEntity copy = EntityType.field_200784_X.func_200721_a(client);
        // The client copy shares the pig's UUID, which is also the key of the handler's mud state,
        // so these client ticks must not end the mud early.
        copy.setUniqueId(pig.func_110124_au());
        client.func_217376_c(copy);
        for (int i = 0; i < 700; i++) {
            y.tick(1);
            client.tick();
        }
        // Still muddy after 700 ticks but not after 1300, which brackets a minute of 1200 ticks at
        // 20 ticks a second.
        assertTrue(AnimalBehaviorHandler.isMuddy(pig.func_110124_au()), "a minute of mud");
        y.tick(600);
        assertFalse(AnimalBehaviorHandler.isMuddy(pig.func_110124_au()));
    }

    @Test
    void pigStaysOutOfTheMudInTheRainAndIsDrawnClean() {
        Yard y = mudYard(52);
        // In rain the pig stays out of the mud for 100 ticks, gets no slowness, and only its base
        // texture is drawn.
        y.world.setRaining(true);
        PigEntity pig = y.spawn(EntityType.field_200784_X, 0, 0);
        y.tick(100);
        assertFalse(AnimalBehaviorHandler.isMuddy(pig.func_110124_au()));
        assertFalse(pig.func_70644_a(Effects.field_76421_d));
        assertEquals(1, drawn(pig).size());
    }
}
