// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: particle parameters.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
