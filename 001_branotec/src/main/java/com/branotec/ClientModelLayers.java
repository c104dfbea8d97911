/*
 * Model layer identifiers for the rooster, adult chicken and baby chick models. All use the
 * branotec namespace and the layer name "main", and each constant is the fixed key used to
 * register and look up its layer.
 */
package com.branotec;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class ClientModelLayers {
    public static final ModelLayerLocation ROOSTER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("branotec", "rooster"), "main");

    public static final ModelLayerLocation ADULT_CHICKEN = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("branotec", "adult_chicken"), "main");

    public static final ModelLayerLocation BABY_CHICK = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("branotec", "baby_chick"), "main");
}
