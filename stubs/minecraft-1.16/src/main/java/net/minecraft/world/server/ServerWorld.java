// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the server world; keeps a count of the particles it sent.
package net.minecraft.world.server;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.particles.IParticleData;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;

public class ServerWorld extends World {
    private final Map<String, Integer> particles = new HashMap<>();

    public ServerWorld(Biome biome, long seed) {
        super(false, biome, seed);
    }

    public <T extends IParticleData> int func_195598_a(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.merge(type.getParameters(), count, Integer::sum);
        return count;
    }

    /** How many particles of this kind were spawned. */
    public int getParticleCount(IParticleData type) {
        return particles.getOrDefault(type.getParameters(), 0);
    }

    @Nullable
    public Entity func_217461_a(UUID id) {
        return getEntityByUuid(id);
    }
}
