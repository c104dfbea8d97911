// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the render layer chosen for each block.
package net.minecraft.client.renderer;

import java.util.*;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> TYPE_BY_BLOCK = new HashMap<>();

    @Deprecated
    public static void setRenderLayer(Block block, RenderType type) { TYPE_BY_BLOCK.put(block, type); }

    /** Host-facing: every layer set so far. */
    public static Map<Block, RenderType> renderLayers() { return Collections.unmodifiableMap(TYPE_BY_BLOCK); }
}
