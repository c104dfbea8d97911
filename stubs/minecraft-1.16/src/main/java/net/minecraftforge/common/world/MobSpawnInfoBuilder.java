// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the changeable spawns of a biome being loaded.
package net.minecraftforge.common.world;

import java.util.*;

import net.minecraft.entity.EntityClassification;
import net.minecraft.world.biome.MobSpawnInfo;

public class MobSpawnInfoBuilder {
    private final Map<EntityClassification, List<MobSpawnInfo.Spawners>> spawners = new EnumMap<>(EntityClassification.class);

    public MobSpawnInfoBuilder(MobSpawnInfo original) {
        for (EntityClassification c : EntityClassification.values()) spawners.put(c, new ArrayList<>(original.getSpawners(c)));
    }

    public List<MobSpawnInfo.Spawners> getSpawner(EntityClassification type) {
        return spawners.get(type);
    }

    public MobSpawnInfo build() {
        return new MobSpawnInfo(spawners);
    }
}
