/*
 * Draws chickens with a model and texture chosen by whether the entity is a baby. Adults get the
 * vanilla chicken texture and an adult model; babies get a chick model and one of two chick
 * textures. The model is swapped on every render call before delegating. The chick texture comes
 * from the entity's UUID hash, so each chick keeps the same colour.
 */
package com.branotec;

import com.mojang.blaze3d.matrix.MatrixStack;

import javax.annotation.Nonnull;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.passive.ChickenEntity;
import net.minecraft.util.ResourceLocation;

/**
 * Custom renderer for chickens that switches between an adult model
 * and a baby chick model.
 */
public class CustomChickenRenderer extends MobRenderer<ChickenEntity, EntityModel<ChickenEntity>> {

    private static final ResourceLocation CHICKEN_TEXTURE = new ResourceLocation("minecraft", "textures/entity/chicken.png");
    private static final ResourceLocation BABY_CHICK_YELLOW = new ResourceLocation("branotec", "textures/entity/baby_chick_yellow.png");
    private static final ResourceLocation BABY_CHICK_BROWN = new ResourceLocation("branotec", "textures/entity/baby_chick_brown.png");
    
    private final ModelAdultChicken adultModel;
    private final ModelBabyChick babyModel;

    /**
     * 0.3f is the shadow size passed to MobRenderer. The model handed to super is replaced on each
     * render by adultModel or babyModel.
     */
    public CustomChickenRenderer(EntityRendererManager manager) {
        // Initialize with adult model
        super(manager, new ModelAdultChicken(), 0.3f);
        this.adultModel = new ModelAdultChicken();
        this.babyModel = new ModelBabyChick();
    }

    @Nonnull
    @Override
    @SuppressWarnings("deprecation")
    public ResourceLocation func_110775_a(@Nonnull ChickenEntity entity) {
        // Use different texture for adult vs baby
        if (entity.func_70631_g_()) {
            return getBabyTexture(entity);
        }
        return CHICKEN_TEXTURE;
    }
    
    // Picks one of the two chick textures from the entity's UUID
    private ResourceLocation getBabyTexture(ChickenEntity entity) {
        // Example: a hash of -7 gives abs 7, and 7 % 2 = 1, so brown. Integer.MIN_VALUE stays
        // negative under Math.abs, but MIN_VALUE % 2 is 0, so it still lands on yellow.
        int variant = Math.abs(entity.func_110124_au().hashCode()) % 2;
        return variant == 0 ? BABY_CHICK_YELLOW : BABY_CHICK_BROWN;
    }
    
    @Override
    public void func_225623_a_(@Nonnull ChickenEntity entity, float entityYaw, float partialTicks, 
                               @Nonnull MatrixStack matrixStack, @Nonnull IRenderTypeBuffer buffer, int packedLight) {
        // Set the appropriate model based on baby status
        if (entity.func_70631_g_()) {
            // One renderer instance serves every chicken, so the model field is set on each call,
            // before super renders, rather than once.
            this.field_77045_g = babyModel;
        } else {
            this.field_77045_g = adultModel;
        }
        
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }
    
    @Override
    protected void func_225621_a_(ChickenEntity entityLiving, MatrixStack matrixStackIn, float ageInTicks, 
                                  float rotationYaw, float partialTicks) {
        super.func_225621_a_(entityLiving, matrixStackIn, ageInTicks, rotationYaw, partialTicks);
    }
}
