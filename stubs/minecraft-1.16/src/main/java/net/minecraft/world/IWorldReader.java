// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a readable world with biomes.
package net.minecraft.world;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;

public interface IWorldReader extends IBlockDisplayReader {
    Biome func_226691_t_(BlockPos pos);
}
