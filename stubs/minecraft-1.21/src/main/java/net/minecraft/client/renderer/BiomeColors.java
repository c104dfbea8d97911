// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the biome colours a block is tinted with, read from any block and tint getter.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.ColorResolver;

public class BiomeColors {
    private static final ColorResolver WATER_COLOR_RESOLVER = (biome, x, z) -> biome.getSpecialEffects().getWaterColor();

    public static int getAverageWaterColor(BlockAndTintGetter level, BlockPos pos) {
        return level.getBlockTint(pos, WATER_COLOR_RESOLVER);
    }
}
