package com.branotec;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Chicken;

/**
 * Draws chickens with separate adult and baby models, picking one per entity on every frame.
 */
public class CustomChickenRenderer extends MobRenderer<Chicken, EntityModel<Chicken>> {

    private static final ResourceLocation CHICKEN_TEXTURE = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/entity/chicken.png");
    private static final ResourceLocation BABY_CHICK_YELLOW = ResourceLocation.fromNamespaceAndPath("branotec", "textures/entity/baby_chick_yellow.png");
    private static final ResourceLocation BABY_CHICK_BROWN = ResourceLocation.fromNamespaceAndPath("branotec", "textures/entity/baby_chick_brown.png");

    private final ModelAdultChicken adultModel;
    private final ModelBabyChick babyModel;

    public CustomChickenRenderer(EntityRendererProvider.Context context) {
        // We pass the ADULT model as a baseline for the MobRenderer to satisfy its constructor.
        // We handle the baby model swapping based on age in the render() method.
        super(context, new ModelAdultChicken(context.bakeLayer(ClientModelLayers.ADULT_CHICKEN)), 0.3F);
        // A separate instance from the model passed to super, kept so the adult model can be
        // restored after a baby was drawn.
        this.adultModel = new ModelAdultChicken(context.bakeLayer(ClientModelLayers.ADULT_CHICKEN));
        this.babyModel = new ModelBabyChick(context.bakeLayer(ClientModelLayers.BABY_CHICK));
    }

    @Override
    public ResourceLocation getTextureLocation(Chicken entity) {
        // The baby colour comes from UUID hash parity, so a chick keeps its colour across reloads.
        // A hash of 7 gives brown, and 8 gives yellow.
        if (entity.isBaby()) {
            // Use UUID hash for a stable per-chick color
            return (Math.abs(entity.getUUID().hashCode()) % 2 == 0) ? BABY_CHICK_YELLOW : BABY_CHICK_BROWN;
        }
        // Adult chickens use the vanilla texture
        return CHICKEN_TEXTURE;
    }

    @Override
    public void render(Chicken entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Set the correct model layer before rendering
        if (entity.isBaby()) {
            // The model field is shared by every chicken, so it must be set before each
            // super.render call.
            this.model = this.babyModel;
        } else {
            this.model = this.adultModel;
        }
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
