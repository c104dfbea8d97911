// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: base model (texture size, render type per texture).
package net.minecraft.client.renderer.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import java.util.function.Function;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.ResourceLocation;

public abstract class Model {
    /** renderType */
    protected final Function<ResourceLocation, RenderType> field_228281_q_;
    /** textureWidth */
    public int field_78090_t = 64;
    /** textureHeight */
    public int field_78089_u = 32;

    public Model(Function<ResourceLocation, RenderType> renderType) {
        this.field_228281_q_ = renderType;
    }

    /** getRenderType */
    public final RenderType func_228282_a_(ResourceLocation texture) {
        return field_228281_q_.apply(texture);
    }

    /** render(matrixStack, buffer, light, overlay, red, green, blue, alpha) */
    public abstract void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
                                        float red, float green, float blue, float alpha);
}
