// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the renderers per entity type.
package net.minecraft.client.renderer.entity;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.*;

public class EntityRendererManager {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
    /** textureManager */
    public final TextureManager field_78724_e;

    public EntityRendererManager(TextureManager textureManager) {
        this.field_78724_e = textureManager;
    }

    public <T extends Entity> void register(EntityType<T> type, EntityRenderer<? super T> renderer) {
        renderers.put(type, renderer);
    }

    /** getRenderer(entity) */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> func_78713_a(T entity) {
        // Looks up by entity type only, unlike Minecraft, which picks players' renderers by skin
        // model.
        return (EntityRenderer<? super T>) renderers.get(entity.func_200600_R());
    }

    /** Host-facing: the renderers per entity type. */
    public Map<EntityType<?>, EntityRenderer<?>> getRenderers() {
        return Collections.unmodifiableMap(renderers);
    }
}
