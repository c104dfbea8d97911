// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: head and body parts, drawn scaled down for children.
package net.minecraft.client.renderer.entity.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;

public abstract class AgeableModel<E extends Entity> extends EntityModel<E> {
    private final boolean isChildHeadScaled;
    private final float childHeadOffsetY;
    private final float childHeadOffsetZ;
    private final float childHeadScale;
    private final float childBodyScale;
    private final float childBodyOffsetY;

    protected AgeableModel(boolean isChildHeadScaled, float childHeadOffsetY, float childHeadOffsetZ,
                           float childHeadScale, float childBodyScale, float childBodyOffsetY) {
        this.isChildHeadScaled = isChildHeadScaled;
        this.childHeadOffsetY = childHeadOffsetY;
        this.childHeadOffsetZ = childHeadOffsetZ;
        this.childHeadScale = childHeadScale;
        this.childBodyScale = childBodyScale;
        this.childBodyOffsetY = childBodyOffsetY;
    }

    protected AgeableModel(boolean isChildHeadScaled, float childHeadOffsetY, float childHeadOffsetZ) {
        this(isChildHeadScaled, childHeadOffsetY, childHeadOffsetZ, 2.0F, 2.0F, 24.0F);
    }

    protected AgeableModel() {
        this(false, 5.0F, 2.0F);
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {
        if (this.field_217114_e) {
            matrixStack.func_227860_a_();
            if (isChildHeadScaled) {
                float f = 1.5F / childHeadScale;
                matrixStack.func_227862_a_(f, f, f);
            }
            matrixStack.func_227861_a_(0.0D, childHeadOffsetY / 16.0F, childHeadOffsetZ / 16.0F);
            func_225602_a_().forEach(p -> p.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha));
            matrixStack.func_227865_b_();
            matrixStack.func_227860_a_();
            float f1 = 1.0F / childBodyScale;
            matrixStack.func_227862_a_(f1, f1, f1);
            matrixStack.func_227861_a_(0.0D, childBodyOffsetY / 16.0F, 0.0D);
            func_225600_b_().forEach(p -> p.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha));
            matrixStack.func_227865_b_();
        } else {
            func_225602_a_().forEach(p -> p.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha));
            func_225600_b_().forEach(p -> p.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha));
        }
    }

    /** getHeadParts */
    protected abstract Iterable<ModelRenderer> func_225602_a_();

    /** getBodyParts */
    protected abstract Iterable<ModelRenderer> func_225600_b_();
}
