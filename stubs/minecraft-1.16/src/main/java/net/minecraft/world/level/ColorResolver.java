// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: picks a colour out of the biome at a position.
package net.minecraft.world.level;

import net.minecraft.world.biome.Biome;

public interface ColorResolver {
    int getColor(Biome biome, double x, double z);
}
