// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: read access to a level (blocks, biomes).
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.level.biome.Biome;

public interface LevelReader extends BlockAndTintGetter {
    Holder<Biome> getBiome(BlockPos pos);

    boolean isClientSide();

}
