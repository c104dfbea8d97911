// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the vanilla layer definitions (only those the mod's renderers bake).
package net.minecraft.client.model.geom;

import java.util.*;

import net.minecraft.client.model.PigModel;
import net.minecraft.client.model.geom.builders.*;

public class LayerDefinitions {
    public static Map<ModelLayerLocation, LayerDefinition> createRoots() {
        Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();
        roots.put(ModelLayers.PIG, PigModel.createBodyLayer(CubeDeformation.NONE));
        return roots;
    }
}
