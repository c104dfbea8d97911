/*
 * Client-side screen for the food trough menu. Each frame it picks one of two background images by
 * the trough inventory's slot count, draws it centred, then draws the title and player-inventory
 * labels and the tooltip for the hovered slot.
 */
package com.branotec;

import java.util.Objects;

import javax.annotation.Nonnull;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ScreenFoodTrough extends AbstractContainerScreen<ContainerFoodTrough> {

    private static final ResourceLocation TEXTURE_2SLOT = ResourceLocation.fromNamespaceAndPath("branotec", "textures/gui/food_trough.png");
    private static final ResourceLocation TEXTURE_4SLOT = ResourceLocation.fromNamespaceAndPath("branotec", "textures/gui/food_trough_4slot.png");

    public ScreenFoodTrough(ContainerFoodTrough container, Inventory inv, Component title) {
        // The header always reads the literal text, whatever title the caller passes in.
        super(container, inv, Component.literal("Food Trough"));
        this.imageWidth = 176;
        this.imageHeight = 166;
        // The label row is fixed at 75 here, not derived from the image height.
        this.inventoryLabelY = 75;
    }

    private ResourceLocation getGuiTexture() {
        // Two slots or fewer use the two-slot image, three or more the four-slot one; renderBg
        // calls this on every frame, so the choice follows the current menu.
        return this.menu.getTroughInventory().getContainerSize() > 2 ? TEXTURE_4SLOT : TEXTURE_2SLOT;
    }

    @Override
    public void render(@Nonnull GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        super.render(guiGraphics, mouseX, mouseY, delta);
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(@Nonnull GuiGraphics guiGraphics, float delta, int mouseX, int mouseY) {
        // Same centring as the bowl screen: (width - 176) / 2 and (height - 166) / 2.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        guiGraphics.blit(getGuiTexture(), x, y, 0, 0, this.imageWidth, this.imageHeight);
    }

    @Override
    protected void renderLabels(@Nonnull GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.drawString(this.font, this.title, 8, 6, 4210752, false);
        guiGraphics.drawString(this.font, Objects.requireNonNull(this.playerInventoryTitle), 8, this.inventoryLabelY, 4210752, false);
    }
}
