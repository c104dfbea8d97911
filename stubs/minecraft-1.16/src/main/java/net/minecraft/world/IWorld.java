// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a world as block update code sees it.
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;

public interface IWorld extends IWorldReader {
    boolean func_180501_a(BlockPos pos, BlockState state, int flags);
}
