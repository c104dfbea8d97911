// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a block getter that also knows light (whether a position sees the sky).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface BlockAndTintGetter extends BlockGetter {
    boolean canSeeSky(BlockPos pos);
}
