// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: render types, one instance per name and texture.
package net.minecraft.client.renderer;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.util.ResourceLocation;

public class RenderType {
    private static final Map<String, RenderType> TYPES = new HashMap<>();
    private static final RenderType CUTOUT = of("cutout", null);
    private static final RenderType TRANSLUCENT = of("translucent", null);

    private final String name;
    @Nullable private final ResourceLocation texture;

    /**
     * Holds only a name and a texture, where Minecraft's render types also carry a vertex format,
     * draw mode and drawing state.
     */
    private RenderType(String name, @Nullable ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    private static synchronized RenderType of(String name, @Nullable ResourceLocation texture) {
        return TYPES.computeIfAbsent(name + "[" + texture + "]", k -> new RenderType(name, texture));
    }

    /** getCutout */
    public static RenderType func_228643_e_() {
        return CUTOUT;
    }

    /** getTranslucent */
    public static RenderType func_228645_f_() {
        return TRANSLUCENT;
    }

    /** getEntityCutoutNoCull(texture) */
    public static RenderType func_228640_c_(ResourceLocation texture) {
        return of("entity_cutout_no_cull", texture);
    }

    public String getName() {
        return name;
    }

    @Nullable
    public ResourceLocation getTexture() {
        return texture;
    }

    @Override
    public String toString() {
        return texture == null ? name : name + "[" + texture + "]";
    }
}
