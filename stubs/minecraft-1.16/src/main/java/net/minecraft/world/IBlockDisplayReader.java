// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a block reader that knows the sky.
package net.minecraft.world;

import net.minecraft.util.math.BlockPos;

public interface IBlockDisplayReader extends IBlockReader {
    boolean func_226660_f_(BlockPos pos);
}
