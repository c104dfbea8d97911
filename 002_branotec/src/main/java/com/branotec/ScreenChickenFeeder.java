/*
 * Client-only screen for a ContainerChickenFeeder menu that draws one fixed panel image and two
 * text labels. The constructor fixes the panel at 176 by 166 and puts the second label at 166 - 94
 * = 72. func_230450_a_ reads those sizes to place the image, and func_230451_b_ reads
 * field_238745_s_ to place the label.
 */
package com.branotec;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Objects;

import javax.annotation.Nonnull;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ScreenChickenFeeder extends ContainerScreen<ContainerChickenFeeder> {

    /**
     * Same image path as the two-slot texture in ScreenFoodTrough, so editing that file changes
     * both screens.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("branotec", "textures/gui/food_trough.png");

    public ScreenChickenFeeder(ContainerChickenFeeder container, PlayerInventory inv, ITextComponent title) {
        super(container, inv, title);
        this.field_146999_f = 176;
        this.field_147000_g = 166;
        this.field_238745_s_ = this.field_147000_g - 94;
    }

    @Override
    public void func_230430_a_(@Nonnull MatrixStack matrices, int mouseX, int mouseY, float delta) {
        this.func_230446_a_(matrices);
        super.func_230430_a_(matrices, mouseX, mouseY, delta);
        this.func_230459_a_(matrices, mouseX, mouseY);
    }

    @Override
    protected void func_230450_a_(@Nonnull MatrixStack matrices, float delta, int mouseX, int mouseY) {
        this.field_230706_i_.func_110434_K().func_110577_a(TEXTURE);
        // Half the leftover space: with field_230708_k_ = 480 the panel's left edge is (480 - 176)
        // / 2 = 152.
        int x = (this.field_230708_k_ - this.field_146999_f) / 2;
        int y = (this.field_230709_l_ - this.field_147000_g) / 2;
        this.func_238474_b_(matrices, x, y, 0, 0, this.field_146999_f, this.field_147000_g);
    }

    @Override
    protected void func_230451_b_(@Nonnull MatrixStack matrices, int mouseX, int mouseY) {
        this.field_230712_o_.func_243248_b(matrices, this.field_230704_d_, 8.0F, 6.0F, 4210752);
        // requireNonNull throws at once if func_145748_c_ returns null, rather than handing null
        // to the draw call.
        this.field_230712_o_.func_243248_b(matrices, Objects.requireNonNull(this.field_213127_e.func_145748_c_()), 8.0F, this.field_238745_s_, 4210752);
    }
}
