// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a biome's natural spawns per category.
package net.minecraft.world.biome;

import java.util.*;

import net.minecraft.entity.*;

public class MobSpawnInfo {
    private final Map<EntityClassification, List<Spawners>> spawners = new EnumMap<>(EntityClassification.class);

    public MobSpawnInfo(Map<EntityClassification, List<Spawners>> spawners) {
        spawners.forEach((c, list) -> this.spawners.put(c, List.copyOf(list)));
    }

    public List<Spawners> getSpawners(EntityClassification classification) {
        return spawners.getOrDefault(classification, Collections.emptyList());
    }

    public static class Spawners {
        public final EntityType<?> field_242588_c;
        public final int itemWeight;
        public final int minCount;
        public final int maxCount;

        public Spawners(EntityType<?> type, int weight, int minCount, int maxCount) {
            this.field_242588_c = type;
            this.itemWeight = weight;
            this.minCount = minCount;
            this.maxCount = maxCount;
        }

        @Override
        public String toString() {
            // Minecraft prints the type's registry key here, not the type object's own toString.
            return field_242588_c + "*(" + minCount + "-" + maxCount + "):" + itemWeight;
        }
    }
}
