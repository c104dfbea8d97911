// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the block tint handlers, per block.
package net.minecraft.client.color.block;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
    private final Map<Block, BlockColor> blockColors = new HashMap<>();

    public void register(BlockColor color, Block... blocks) {
        for (Block block : blocks) blockColors.put(block, color);
    }

    public int getColor(BlockState state, @Nullable BlockAndTintGetter level, @Nullable BlockPos pos, int tintIndex) {
        BlockColor color = blockColors.get(state.getBlock());
        return color == null ? -1 : color.getColor(state, level, pos, tintIndex);
    }

    /** Host-facing: the handler registered for a block, or null. */
    public BlockColor get(Block block) { return blockColors.get(block); }
}
