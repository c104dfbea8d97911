// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: vertex consumer; takes whole model boxes instead of vertices.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.model.ModelRenderer;

public interface IVertexBuilder {
    void addBox(MatrixStack.Entry pose, ModelRenderer part, ModelRenderer.ModelBox box, int light, int overlay,
                float red, float green, float blue, float alpha);
}
