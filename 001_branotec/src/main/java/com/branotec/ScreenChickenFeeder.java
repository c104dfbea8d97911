/*
 * Client-only screen for the feeder container: it draws a 176x166 texture centred in the window,
 * then the title and inventory labels, then any tooltip under the mouse.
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
public class ScreenChickenFeeder extends AbstractContainerScreen<ContainerChickenFeeder> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("branotec", "textures/gui/food_trough.png");

    public ScreenChickenFeeder(ContainerChickenFeeder container, Inventory inv, Component title) {
        super(container, inv, title);
        this.imageWidth = 176;
        this.imageHeight = 166;
        // Places the inventory label 94 pixels above the bottom of the panel: 166 - 94 = 72.
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    public void render(@Nonnull GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        super.render(guiGraphics, mouseX, mouseY, delta);
        // Called after super.render so the tooltip is drawn over the slots and labels.
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(@Nonnull GuiGraphics guiGraphics, float delta, int mouseX, int mouseY) {
        // Centres the panel; for example, a 427-wide window gives (427 - 176) / 2 = 125.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        guiGraphics.blit(TEXTURE, x, y, 0, 0, this.imageWidth, this.imageHeight);
    }

    @Override
    protected void renderLabels(@Nonnull GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // The final false draws the text without a drop shadow, and both labels share the same
        // dark colour.
        guiGraphics.drawString(this.font, this.title, 8, 6, 4210752, false);
        guiGraphics.drawString(this.font, Objects.requireNonNull(this.playerInventoryTitle), 8, this.inventoryLabelY, 4210752, false);
    }
}
