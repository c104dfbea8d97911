// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the biome colours a block is tinted with, read from any block display reader.
package net.minecraft.world.biome;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockDisplayReader;
import net.minecraft.world.level.ColorResolver;

public class BiomeColors {
    private static final ColorResolver WATER_COLOR = (biome, x, z) -> biome.func_185361_o();

    /** getWaterColor */
    public static int func_228363_c_(IBlockDisplayReader world, BlockPos pos) {
        return world.func_225525_a_(pos, WATER_COLOR);
    }
}
