// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a sound event played once at a position.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance implements SoundInstance {
    private final ResourceLocation location;

    public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, RandomSource random,
                               double x, double y, double z) {
        this.location = sound.getLocation();
    }

    @Override public ResourceLocation getLocation() { return location; }
}
