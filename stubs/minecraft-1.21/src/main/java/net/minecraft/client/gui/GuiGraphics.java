// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: GUI drawing; keeps every string and blit it was handed.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /** Host-facing records of what was drawn; x and y as handed, (screenX, screenY) after the pose. */
    public record Text(String text, int x, int y, int color, boolean dropShadow, int screenX, int screenY) { }
    public record Blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height, int screenX, int screenY) { }

    private final PoseStack pose = new PoseStack();
    private final List<Text> texts = new ArrayList<>();
    private final List<Blit> blits = new ArrayList<>();

    /** Host-facing: an empty canvas. */
    public GuiGraphics() {
    }

    public PoseStack pose() { return pose; }

    /**
     * Records the string with its posed position instead of drawing it; blit below does the same.
     */
    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        if (text == null) return 0;
        float[] p = pose.last().transform(x, y, 0);
        texts.add(new Text(text, x, y, color, dropShadow, Math.round(p[0]), Math.round(p[1])));
        return x + font.width(text) + (dropShadow ? 1 : 0);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        float[] p = pose.last().transform(x, y, 0);
        blits.add(new Blit(texture, x, y, u, v, width, height, Math.round(p[0]), Math.round(p[1])));
    }

    /** Host-facing: what was drawn, in order. */
    public List<Text> texts() { return texts; }
    public List<Blit> blits() { return blits; }
}
