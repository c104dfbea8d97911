// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a block getter that also knows light (whether a position sees the sky) and the biome colours (a level, or the region chunk rendering reads).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface BlockAndTintGetter extends BlockGetter {
    boolean canSeeSky(BlockPos pos);

    /** The resolver's colour of the biome at the position. */
    int getBlockTint(BlockPos pos, ColorResolver resolver);
}
