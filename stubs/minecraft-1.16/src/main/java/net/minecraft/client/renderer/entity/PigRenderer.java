// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the pig renderer (its saddle layer is not rebuilt).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.model.PigModel;
import net.minecraft.entity.passive.PigEntity;
import net.minecraft.util.ResourceLocation;

public class PigRenderer extends MobRenderer<PigEntity, PigModel<PigEntity>> {
    private static final ResourceLocation PIG_TEXTURES = new ResourceLocation("minecraft", "textures/entity/pig/pig.png");

    public PigRenderer(EntityRendererManager renderManager) {
        super(renderManager, new PigModel<>(), 0.7F);
    }

    @Override
    public ResourceLocation func_110775_a(PigEntity entity) {
        return PIG_TEXTURES;
    }
}
