// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a particle to spawn.
package net.minecraft.particles;

public interface IParticleData {
    String getParameters();
}
