// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: picks a colour out of the biome at a position.
package net.minecraft.world.level;

import net.minecraft.world.level.biome.Biome;

public interface ColorResolver {
    int getColor(Biome biome, double x, double z);
}
