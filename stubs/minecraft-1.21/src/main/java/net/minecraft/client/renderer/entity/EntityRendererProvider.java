// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: builds an entity renderer from the client context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.*;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final EntityModelSet modelSet;

        /** Host-facing: a context baking from the given model set. */
        public Context(EntityModelSet modelSet) { this.modelSet = modelSet; }

        public ModelPart bakeLayer(ModelLayerLocation location) { return modelSet.bakeLayer(location); }
    }
}
