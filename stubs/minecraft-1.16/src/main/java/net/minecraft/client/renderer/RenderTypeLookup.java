// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: chunk render layer chosen per block.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.annotation.Nullable;
import net.minecraft.block.Block;

public class RenderTypeLookup {
    private static final Map<Block, RenderType> BLOCK_LAYERS = new ConcurrentHashMap<>();

    public static void setRenderLayer(Block block, RenderType type) {
        BLOCK_LAYERS.put(block, type);
    }

    /** Host-facing: the layer set for this block, or null (Minecraft's default, solid). */
    @Nullable
    public static RenderType getRenderLayer(Block block) {
        return BLOCK_LAYERS.get(block);
    }
}
