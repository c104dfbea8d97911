/*
 * Draws the rooster on the client using its baked model and one fixed texture.
 */
package com.branotec;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class RoosterRenderer extends MobRenderer<RoosterEntity, EntityModel<RoosterEntity>> {

    private static final ResourceLocation ROOSTER_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("branotec", "textures/entity/rooster.png");

    public RoosterRenderer(EntityRendererProvider.Context context) {
        // Bakes the ROOSTER model layer into a ModelRooster; 0.3 is the shadow radius in blocks.
        super(context, new ModelRooster(context.bakeLayer(ClientModelLayers.ROOSTER)), 0.3f);
    }

    @Override
    public ResourceLocation getTextureLocation(RoosterEntity entity) {
        // Every rooster gets the same texture, whatever its state.
        return ROOSTER_TEXTURE;
    }
}
