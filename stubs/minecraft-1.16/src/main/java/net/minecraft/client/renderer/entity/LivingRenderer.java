// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: poses the model from the entity, draws it, then its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.*;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;

public abstract class LivingRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements IEntityRenderer<T, M> {
    /** entityModel */
    protected M field_77045_g;
    /** layerRenderers */
    protected final List<LayerRenderer<T, M>> field_177097_h = new ArrayList<>();

    public LivingRenderer(EntityRendererManager renderManager, M model, float shadowSize) {
        super(renderManager);
        this.field_77045_g = model;
        this.field_76989_e = shadowSize;
    }

    /** addLayer */
    public final boolean func_177094_a(LayerRenderer<T, M> layer) {
        return field_177097_h.add(layer);
    }

    @Override
    public M func_217764_d() {
        return field_77045_g;
    }

    @Override
    public void func_225623_a_(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack,
                               IRenderTypeBuffer buffer, int packedLight) {
        matrixStack.func_227860_a_();
        M model = this.field_77045_g;
        // Only the child flag is set; Minecraft also sets swing progress and sitting, and posts
        // Forge's RenderLivingEvent, which this stub skips.
        model.field_217114_e = entity.func_70631_g_();
        float bodyYaw = lerp(partialTicks, entity.field_70760_ar, entity.field_70761_aq);
        float headYaw = lerp(partialTicks, entity.field_70758_at, entity.field_70759_as);
        float netHeadYaw = headYaw - bodyYaw;
        float headPitch = entity.field_70125_A;
        // The stand-in's entities count no ticks of their own, nor limb swing: the world's game time stands in for
        // the entity's age and the limbs hang still.
        float ageInTicks = (entity.field_70170_p == null ? 0L : entity.field_70170_p.func_82737_E()) + partialTicks;
        this.func_225621_a_(entity, matrixStack, ageInTicks, bodyYaw, partialTicks);
        matrixStack.func_227862_a_(-1.0F, -1.0F, 1.0F);
        matrixStack.func_227861_a_(0.0D, -1.501F, 0.0D);
        float limbSwingAmount = 0.0F;
        float limbSwing = 0.0F;
        model.func_225597_a_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // The overlay is always plain and alpha always 1.0; Minecraft tints hurt or dying entities
        // red and draws invisible ones faintly.
        model.func_225598_a_(matrixStack, buffer.getBuffer(model.func_228282_a_(this.func_110775_a(entity))),
                packedLight, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
        for (LayerRenderer<T, M> layer : field_177097_h) {
            layer.func_225628_a_(matrixStack, buffer, packedLight, entity, limbSwing, limbSwingAmount, partialTicks,
                    ageInTicks, netHeadYaw, headPitch);
        }
        matrixStack.func_227865_b_();
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    /** applyRotations: turns the pose by the body yaw; the stand-in's pose keeps no rotations */
    protected void func_225621_a_(T entity, MatrixStack matrixStack, float ageInTicks, float rotationYaw, float partialTicks) {}

    private static float lerp(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
