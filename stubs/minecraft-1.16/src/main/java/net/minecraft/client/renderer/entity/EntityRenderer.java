// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: base entity renderer (texture, shadow size).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class EntityRenderer<T extends Entity> {
    /** renderManager */
    protected final EntityRendererManager field_76990_c;
    /** shadowSize */
    protected float field_76989_e;

    protected EntityRenderer(EntityRendererManager renderManager) {
        this.field_76990_c = renderManager;
    }

    /** getEntityTexture */
    public abstract ResourceLocation func_110775_a(T entity);

    /** render: the base draws only the name tag, which the stand-in does not draw */
    public void func_225623_a_(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack,
                               IRenderTypeBuffer buffer, int packedLight) {}
}
