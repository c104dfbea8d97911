/*
 * Client-only screen for a ContainerFoodTrough menu that picks between two panel images by the
 * size of the trough's inventory. Unlike the sibling screens, it ignores the title it is given and
 * always shows the literal text Food Trough. It also puts the second label at a fixed y of 75
 * rather than deriving it from the panel height. getGuiTexture is called again on every background
 * draw, so the image follows the menu's inventory size without any stored state.
 */
package com.branotec;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Objects;

import javax.annotation.Nonnull;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ScreenFoodTrough extends ContainerScreen<ContainerFoodTrough> {

    private static final ResourceLocation TEXTURE_2SLOT = new ResourceLocation("branotec", "textures/gui/food_trough.png");
    private static final ResourceLocation TEXTURE_4SLOT = new ResourceLocation("branotec", "textures/gui/food_trough_4slot.png");

    public ScreenFoodTrough(ContainerFoodTrough container, PlayerInventory inv, ITextComponent title) {
        // The incoming title argument is never used; a fixed, untranslated string goes to the
        // superclass instead.
        super(container, inv, new StringTextComponent("Food Trough"));
        this.field_146999_f = 176;
        this.field_147000_g = 166;
        this.field_238745_s_ = 75;
    }

    private ResourceLocation getGuiTexture() {
        // Strictly more than two slots selects the four-slot image: size 2 gives TEXTURE_2SLOT,
        // while sizes 3 and 4 give TEXTURE_4SLOT.
        return this.field_147002_h.getTroughInventory().func_70302_i_() > 2 ? TEXTURE_4SLOT : TEXTURE_2SLOT;
    }

    @Override
    public void func_230430_a_(@Nonnull MatrixStack matrices, int mouseX, int mouseY, float delta) {
        this.func_230446_a_(matrices);
        super.func_230430_a_(matrices, mouseX, mouseY, delta);
        this.func_230459_a_(matrices, mouseX, mouseY);
    }

    @Override
    protected void func_230450_a_(@Nonnull MatrixStack matrices, float delta, int mouseX, int mouseY) {
        this.field_230706_i_.func_110434_K().func_110577_a(getGuiTexture());
        int x = (this.field_230708_k_ - this.field_146999_f) / 2;
        int y = (this.field_230709_l_ - this.field_147000_g) / 2;
        this.func_238474_b_(matrices, x, y, 0, 0, this.field_146999_f, this.field_147000_g);
    }

    @Override
    protected void func_230451_b_(@Nonnull MatrixStack matrices, int mouseX, int mouseY) {
        this.field_230712_o_.func_243248_b(matrices, this.field_230704_d_, 8.0F, 6.0F, 4210752);
        this.field_230712_o_.func_243248_b(matrices, Objects.requireNonNull(this.field_213127_e.func_145748_c_()), 8.0F, this.field_238745_s_, 4210752);
    }
}
