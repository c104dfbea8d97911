// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a model posed from an entity.
package net.minecraft.client.renderer.entity.model;

import java.util.function.Function;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.Model;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class EntityModel<T extends Entity> extends Model {
    /** isChild */
    public boolean field_217114_e = true;

    protected EntityModel() {
        this(RenderType::func_228640_c_);
    }

    protected EntityModel(Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
    }

    /** setRotationAngles */
    public abstract void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                                        float netHeadYaw, float headPitch);
}
