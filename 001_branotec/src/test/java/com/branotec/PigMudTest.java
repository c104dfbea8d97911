/*
 * Follows one pig's mud state from server to client. The handler keeps per-UUID state that decides
 * muddiness and the mud variant, and the renderer's overlay has to match the variant the handler
 * reports. Render output is compared as the set of textures actually drawn, against a pig far from
 * mud as a baseline.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import host.ClientHost;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** AnimalBehaviorHandler's part of the mud: a pig walks into liquid mud, is slowed, turns muddy with a mud variant; CustomPigRenderer draws that overlay. */
class PigMudTest {

    /**
     * Renders at partial tick 0 and keeps only textures with something drawn, so textures that are
     * bound but unused do not count.
     */
    private static Set<ResourceLocation> texturesDrawn(Pig pig) {
        return ClientHost.render(pig, 0).drawn().entrySet().stream().filter(e -> !e.getValue().isEmpty())
                .map(e -> e.getKey().texture()).collect(Collectors.toSet());
    }

    @Test
    void pigSeeksMudTurnsMuddyAndIsDrawnWithItsMudVariant() {
        Farm farm = new Farm(81);
        BlockPos mud = farm.at;
        farm.level.setBlockAndUpdate(mud, ModBlocks.MUD_FLUID_BLOCK.get().defaultBlockState());
        Pig pig = farm.spawn(EntityType.PIG, 6, 0);
        // Spawned 30 blocks south, too far away to reach the mud, to serve as a clean baseline.
        Pig clean = farm.spawn(EntityType.PIG, 0, 30);
        Set<ResourceLocation> cleanTextures = texturesDrawn(clean);

        assertTrue(farm.tickUntil(100, () -> AnimalBehaviorHandler.isMuddy(pig.getUUID())), "the pig walks to the mud");
        assertEquals(mud, pig.blockPosition());
        assertTrue(pig.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertTrue(pig.hasEffect(ModEffects.MUDDY.getHolder().get()));
        // Yaw is recorded while the pig stands in the mud; a change after ten ticks shows it keeps
        // moving in place.
        float yaw = pig.getYRot();
        farm.tick(10);
        assertEquals(mud, pig.blockPosition(), "it stays to play");
        assertNotEquals(yaw, pig.getYRot(), "rolling in the mud");
        int variant = AnimalBehaviorHandler.getPigMudVariant(pig.getUUID());
        // The variant is one of four values, 0 to 3.
        assertTrue(variant >= 0 && variant < 4);

        // Variant 0 has no suffix; variant 2, for example, gives pig_muddy_2.png.
        String overlay = "textures/entity/pig/pig_muddy" + (variant == 0 ? "" : "_" + variant) + ".png";
        Set<ResourceLocation> drawn = texturesDrawn(pig);
        assertTrue(drawn.contains(ResourceLocation.fromNamespaceAndPath("branotec", overlay)), drawn.toString());
        // A muddy pig draws exactly one texture more than a clean one.
        assertEquals(cleanTextures.size() + 1, drawn.size());
        assertFalse(AnimalBehaviorHandler.isMuddy(clean.getUUID()), "a pig far from mud stays clean");
        assertTrue(cleanTextures.stream().noneMatch(t -> t.getNamespace().equals("branotec")));
    }

    @Test
    void mudLastsItsMinuteWhileTheClientTicksItsCopyOfThePigToo() {
        Farm farm = new Farm(82);
        farm.level.setBlockAndUpdate(farm.at, ModBlocks.MUD_FLUID_BLOCK.get().defaultBlockState());
        Pig pig = farm.spawn(EntityType.PIG, 0, 0);
        assertTrue(farm.tickUntil(20, () -> AnimalBehaviorHandler.isMuddy(pig.getUUID())));
        // The mud is removed right away, so from here on muddiness comes only from the stored
        // state.
        farm.level.setBlockAndUpdate(farm.at, Blocks.AIR.defaultBlockState());
        // The client level's game time follows the server's, so both sides measure the minute on
        // the same clock.
        Level client = new Level(true, 0, farm.level.getBiome(farm.at)) { // single player: the client's level in the same process
            @Override public long getGameTime() { return farm.level.getGameTime(); }
        };
        Pig copy = EntityType.PIG.create(client);
        // With the same UUID, the client copy's ticks reach the same per-UUID state as the server
        // pig.
        copy.setUUID(pig.getUUID());
        for (int i = 0; i < 700; i++) {
            farm.tick(1);
            copy.tick();
        }
        // After 700 ticks, fewer than the 1200 ticks of a minute at 20 ticks a second, the pig is
        // still muddy even though both copies ticked.
        assertTrue(AnimalBehaviorHandler.isMuddy(pig.getUUID()), "a minute of mud");
        farm.tick(600);
        // At 1300 ticks the mud has worn off, so the duration lies between 700 and 1300 ticks.
        assertFalse(AnimalBehaviorHandler.isMuddy(pig.getUUID()));
    }
}
