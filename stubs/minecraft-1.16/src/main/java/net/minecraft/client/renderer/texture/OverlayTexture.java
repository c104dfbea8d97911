// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: packed overlay coordinates.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** NO_OVERLAY: packed (u 0, v 10) = u | v << 16 */
    public static final int field_229196_a_ = 10 << 16;
}
