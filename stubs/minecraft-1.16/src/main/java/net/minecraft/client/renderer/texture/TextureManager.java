// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: texture binding, keeps the texture last bound.
package net.minecraft.client.renderer.texture;

import javax.annotation.Nullable;
import net.minecraft.util.ResourceLocation;

public class TextureManager {
    @Nullable private ResourceLocation bound;

    /** bindTexture */
    public void func_110577_a(ResourceLocation texture) {
        this.bound = texture;
    }

    /** Host-facing: the texture last bound. */
    @Nullable
    public ResourceLocation getBoundTexture() {
        return bound;
    }
}
