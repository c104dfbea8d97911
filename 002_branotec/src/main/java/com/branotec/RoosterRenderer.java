/*
 * Renders RoosterEntity with one ModelRooster created in the constructor and the fixed texture at
 * textures/entity/rooster.png in the branotec namespace, passing 0.3 as the third MobRenderer
 * argument.
 */
package com.branotec;

import javax.annotation.Nonnull;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.util.ResourceLocation;

public class RoosterRenderer extends MobRenderer<RoosterEntity, EntityModel<RoosterEntity>> {

    private static final ResourceLocation ROOSTER_TEXTURE =
            new ResourceLocation("branotec", "textures/entity/rooster.png");

    public RoosterRenderer(EntityRendererManager manager) {
        super(manager,
                new ModelRooster(),
                0.3F);
    }

    @Nonnull
    @Override
    public ResourceLocation func_110775_a(@Nonnull RoosterEntity entity) {
        // Returns the same ResourceLocation for every rooster, whatever the entity's state.
        return ROOSTER_TEXTURE;
    }

}
