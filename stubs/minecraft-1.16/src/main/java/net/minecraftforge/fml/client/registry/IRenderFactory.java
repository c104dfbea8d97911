// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: builds a renderer once the manager exists.
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.renderer.entity.*;
import net.minecraft.entity.Entity;

public interface IRenderFactory<T extends Entity> {
    EntityRenderer<? super T> createRenderFor(EntityRendererManager manager);
}
