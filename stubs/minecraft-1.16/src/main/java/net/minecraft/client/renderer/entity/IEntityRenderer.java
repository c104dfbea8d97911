// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a renderer with a model, as its layers see it.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.Entity;

public interface IEntityRenderer<T extends Entity, M extends EntityModel<T>> {
    /** getEntityModel */
    M func_217764_d();
}
