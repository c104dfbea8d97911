// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a block reader that knows the sky and the biome colours (a world, or the cache chunk rendering reads).
package net.minecraft.world;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.level.ColorResolver;

public interface IBlockDisplayReader extends IBlockReader {
    boolean func_226660_f_(BlockPos pos);

    /** getBlockColor: the resolver's colour of the biome at the position */
    int func_225525_a_(BlockPos pos, ColorResolver resolver);
}
