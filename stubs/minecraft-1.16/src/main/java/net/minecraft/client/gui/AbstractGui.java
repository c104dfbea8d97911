// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: GUI drawing; keeps each blit with the texture bound at the time.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public abstract class AbstractGui {
    private final List<Blit> blits = new ArrayList<>();

    /** blit(matrixStack, x, y, u, v, width, height) from the bound texture */
    public void func_238474_b_(MatrixStack matrixStack, int x, int y, int u, int v, int width, int height) {
        ResourceLocation texture = Minecraft.func_71410_x().func_110434_K().getBoundTexture();
        blits.add(new Blit(texture, x, y, u, v, width, height));
    }

    /** Host-facing: the blits drawn so far. */
    public List<Blit> getBlits() {
        return Collections.unmodifiableList(blits);
    }

    public record Blit(@Nullable ResourceLocation texture, int x, int y, int u, int v, int width, int height) {}
}
