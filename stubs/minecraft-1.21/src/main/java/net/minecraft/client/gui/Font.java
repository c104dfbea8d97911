// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the GUI font (fixed 6-pixel glyphs).
package net.minecraft.client.gui;

public class Font {
    public int width(String text) { return text.length() * 6; }
}
