/*
 * Draws pigs with the vanilla pig renderer plus an extra layer. For pigs that the behavior handler
 * reports as muddy by UUID, the layer paints one of four mud textures over the pig model. The
 * handler's per-pig variant number picks the texture, so a pig keeps the same mud look while that
 * number stays the same.
 */
package com.branotec;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.client.model.PigModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.PigRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Pig;

public class CustomPigRenderer extends PigRenderer {

    public CustomPigRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Added in the constructor, so the mud layer is part of every frame this renderer draws,
        // painted after the base pig model.
        this.addLayer(new MudLayer(this));
    }

    private static final ResourceLocation MUD_OVERLAY = ResourceLocation.fromNamespaceAndPath("branotec", "textures/entity/pig/pig_muddy.png");
    private static final ResourceLocation MUD_OVERLAY_1 = ResourceLocation.fromNamespaceAndPath("branotec", "textures/entity/pig/pig_muddy_1.png");
    private static final ResourceLocation MUD_OVERLAY_2 = ResourceLocation.fromNamespaceAndPath("branotec", "textures/entity/pig/pig_muddy_2.png");
    private static final ResourceLocation MUD_OVERLAY_3 = ResourceLocation.fromNamespaceAndPath("branotec", "textures/entity/pig/pig_muddy_3.png");
    
    /**
     * List order is the lookup order: a variant number of 6 gives 6 % 4 = 2, which selects
     * MUD_OVERLAY_2.
     */
    private static final List<ResourceLocation> MUD_VARIANTS = Arrays.asList(
        MUD_OVERLAY, MUD_OVERLAY_1, MUD_OVERLAY_2, MUD_OVERLAY_3
    );

    private static class MudLayer extends RenderLayer<Pig, PigModel<Pig>> {

        public MudLayer(RenderLayerParent<Pig, PigModel<Pig>> renderer) {
            super(renderer);
        }

        @Override
        public void render(@Nonnull PoseStack poseStack, @Nonnull MultiBufferSource buffer, int packedLight, @Nonnull Pig entity,
                           float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
            // Pigs that are not muddy get no extra draw call.
            if (AnimalBehaviorHandler.isMuddy(entity.getUUID())) {
                ResourceLocation tex = getMuddyTextureFor(entity);
                if (tex != null) {
                    // Redraws the parent model's geometry with the overlay texture as a cutout,
                    // untinted at full opacity and with no hurt overlay, so transparent pixels
                    // leave the pig skin visible.
                    getParentModel().renderToBuffer(poseStack, buffer.getBuffer(RenderType.entityCutoutNoCull(tex)), packedLight, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
                }
            }
        }

        private ResourceLocation getMuddyTextureFor(Pig entity) {
            // Negative variants fold to positive ones, for example -3 becomes 3, before the
            // modulo.
            int idx = Math.abs(AnimalBehaviorHandler.getPigMudVariant(entity.getUUID()));
            // The null result is handled by render, which then skips drawing.
            if (MUD_VARIANTS.isEmpty()) return null;
            return MUD_VARIANTS.get(idx % MUD_VARIANTS.size());
        }
    }
}
