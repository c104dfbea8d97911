// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: something drawn each frame.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

public interface IRenderable {
    /** render */
    void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks);
}
