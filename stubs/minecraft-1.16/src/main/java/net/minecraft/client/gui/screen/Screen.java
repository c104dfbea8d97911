// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a screen (title, size, font, minecraft).
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.util.text.ITextComponent;

public abstract class Screen extends AbstractGui implements IRenderable {
    /** title */
    protected final ITextComponent field_230704_d_;
    /** minecraft */
    @Nullable protected Minecraft field_230706_i_;
    /** width */
    public int field_230708_k_;
    /** height */
    public int field_230709_l_;
    /** font */
    protected FontRenderer field_230712_o_;
    private int backgroundsDrawn;

    protected Screen(ITextComponent title) {
        this.field_230704_d_ = title;
    }

    /** init(minecraft, width, height) */
    public final void func_231158_b_(Minecraft minecraft, int width, int height) {
        this.field_230706_i_ = minecraft;
        this.field_230712_o_ = minecraft.field_71466_p;
        this.field_230708_k_ = width;
        this.field_230709_l_ = height;
        this.func_231160_c_();
    }

    /** init(): builds widgets; this stand-in has none */
    protected void func_231160_c_() {}

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {}

    /** renderBackground */
    public void func_230446_a_(MatrixStack matrixStack) {
        backgroundsDrawn++;
    }

}
