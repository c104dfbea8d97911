// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: block colour handlers by block.
package net.minecraft.client.renderer.color;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.block.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockDisplayReader;

public class BlockColors {
    private final Map<Block, IBlockColor> colors = new HashMap<>();

    /** register */
    public void func_186722_a(IBlockColor color, Block... blocks) {
        for (Block block : blocks) {
            colors.put(block, color);
        }
    }

    /** getColor: the handler's colour, or -1 when the block has none */
    public int func_216860_a(BlockState state, @Nullable IBlockDisplayReader world, @Nullable BlockPos pos, int tintIndex) {
        IBlockColor color = colors.get(state.func_177230_c());
        return color == null ? -1 : color.getColor(state, world, pos, tintIndex);
    }
}
