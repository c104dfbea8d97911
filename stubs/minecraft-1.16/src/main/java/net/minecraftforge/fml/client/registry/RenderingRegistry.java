// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: entity renderer factories, built into the manager on load.
package net.minecraftforge.fml.client.registry;

import java.util.*;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.*;

public class RenderingRegistry {
    private static final Map<EntityType<?>, IRenderFactory<?>> ENTITY_RENDERERS = new LinkedHashMap<>();

    public static synchronized <T extends Entity> void registerEntityRenderingHandler(EntityType<T> type,
                                                                                       IRenderFactory<? super T> factory) {
        ENTITY_RENDERERS.put(type, factory);
    }

    public static synchronized void loadEntityRenderers(EntityRendererManager manager) {
        ENTITY_RENDERERS.forEach((type, factory) -> register(manager, type, factory));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Entity> void register(EntityRendererManager manager, EntityType<T> type, IRenderFactory<?> factory) {
        manager.register(type, ((IRenderFactory<T>) factory).createRenderFor(manager));
    }
}
