// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the client singleton (textures, font, current screen).
package net.minecraft.client;

import javax.annotation.Nullable;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    private final TextureManager field_71446_o = new TextureManager();
    /** fontRenderer */
    public final FontRenderer field_71466_p = new FontRenderer();
    /** currentScreen */
    @Nullable public Screen field_71462_r;
    /** GUI size: Minecraft's default 854x480 window at GUI scale 2. */
    public int scaledWidth = 427;
    public int scaledHeight = 240;

    private Minecraft() {}

    /** getInstance */
    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    /** getTextureManager */
    public TextureManager func_110434_K() {
        return field_71446_o;
    }

    /** displayGuiScreen: the screen becomes current and is initialised to the GUI size */
    public void func_147108_a(@Nullable Screen screen) {
        this.field_71462_r = screen;
        if (screen != null) {
            screen.func_231158_b_(this, scaledWidth, scaledHeight);
        }
    }
}
