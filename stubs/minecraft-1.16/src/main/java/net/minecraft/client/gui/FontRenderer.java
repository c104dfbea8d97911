// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: text drawing; keeps the text drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.*;
import net.minecraft.util.text.ITextComponent;

public class FontRenderer {
    /** Default glyphs are 5 pixels wide plus 1 of spacing. */
    private static final int GLYPH_ADVANCE = 6;
    private final List<DrawnText> drawn = new ArrayList<>();

    /** drawText: returns the x after the text */
    public int func_243248_b(MatrixStack matrixStack, ITextComponent text, float x, float y, int color) {
        String s = text.getString();
        drawn.add(new DrawnText(s, x, y, color));
        return (int) x + s.length() * GLYPH_ADVANCE;
    }

    /** Host-facing: the text drawn so far. */
    public List<DrawnText> getDrawnText() {
        return Collections.unmodifiableList(drawn);
    }

    public record DrawnText(String text, float x, float y, int color) {}
}
