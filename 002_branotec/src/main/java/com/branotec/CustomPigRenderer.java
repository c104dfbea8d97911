/*
 * Extends the vanilla pig renderer with an extra layer that redraws the pig's model with a mud
 * texture whenever AnimalBehaviorHandler reports that pig, by UUID, as muddy. Which of the four
 * mud textures is used comes from a per-pig variant number kept by that handler, folded into the
 * list's range.
 */
package com.branotec;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.PigRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.PigModel;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.passive.PigEntity;
import net.minecraft.util.ResourceLocation;

/**
 * Custom pig renderer that adds a mud overlay layer.
 */
public class CustomPigRenderer extends PigRenderer {
    
    public CustomPigRenderer(EntityRendererManager manager) {
        super(manager);
        // The layer receives this renderer so it can reuse its pig model, drawing the mud over the
        // normal pig render.
        this.func_177094_a(new MudLayer(this));
    }

    private static final ResourceLocation MUD_OVERLAY = new ResourceLocation("branotec", "textures/entity/pig/pig_muddy.png");
    
    /**
     * List order fixes the variant mapping: index 0 is pig_muddy, and indices 1 to 3 are the
     * numbered files.
     */
    private static final ResourceLocation MUD_OVERLAY_1 = new ResourceLocation("branotec", "textures/entity/pig/pig_muddy_1.png");
    private static final ResourceLocation MUD_OVERLAY_2 = new ResourceLocation("branotec", "textures/entity/pig/pig_muddy_2.png");
    private static final ResourceLocation MUD_OVERLAY_3 = new ResourceLocation("branotec", "textures/entity/pig/pig_muddy_3.png");
    
    // The variant selection adapts to the list size.
    private static final List<ResourceLocation> MUD_VARIANTS = Arrays.asList(
        MUD_OVERLAY,
        MUD_OVERLAY_1,
        MUD_OVERLAY_2,
        MUD_OVERLAY_3
    );

    private static class MudLayer extends LayerRenderer<PigEntity, PigModel<PigEntity>> {

        public MudLayer(IEntityRenderer<PigEntity, PigModel<PigEntity>> renderer) {
            super(renderer);
        }

        /**
         * Renders the mud overlay with the entity's model if the pig is currently muddy.
         */
        @Override
        public void func_225628_a_(@Nonnull MatrixStack matrixStack, @Nonnull IRenderTypeBuffer buffer, 
                                  int packedLight, @Nonnull PigEntity entity, float limbSwing, 
                                  float limbSwingAmount, float partialTicks, float ageInTicks, 
                                  float netHeadYaw, float headPitch) {
            
            if (AnimalBehaviorHandler.isMuddy(entity.func_110124_au())) {
                
                // Get the variation texture
                ResourceLocation tex = getMuddyTextureFor(entity);
                if (tex != null) {
                    // The parent's model is drawn again with the mud texture at full white colour
                    // and alpha 1.0, so the texture shows unchanged. packedLight carries the pig's
                    // lighting, and field_229196_a_ is passed as the overlay.
                    this.func_215332_c().func_225598_a_(matrixStack, 
                        buffer.getBuffer(RenderType.func_228640_c_(tex)), 
                        packedLight, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
                }
            }
        }
        
        /**
         * Selects a mud texture variant from the pig's stored mud variant.
         */
        private ResourceLocation getMuddyTextureFor(PigEntity entity) {
            // Example: variant 6 gives 6 % 4 = 2, so pig_muddy_2, and variant -5 becomes 5, so
            // pig_muddy_1. Integer.MIN_VALUE stays negative under Math.abs, but MIN_VALUE % 4 is
            // 0, so it picks pig_muddy.
            int variantIndex = Math.abs(AnimalBehaviorHandler.getPigMudVariant(entity.func_110124_au()));
            if (CustomPigRenderer.MUD_VARIANTS.isEmpty()) return null;
            return CustomPigRenderer.MUD_VARIANTS.get(variantIndex % CustomPigRenderer.MUD_VARIANTS.size());
        }
    }
}
