// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the vanilla model layers the mod's renderers need.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation PIG = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("minecraft", "pig"), "main");
}
