// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the vanilla pig model.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.world.entity.Entity;

public class PigModel<T extends Entity> extends QuadrupedModel<T> {
    public PigModel(ModelPart root) { super(root, false, 4.0F, 4.0F, 2.0F, 2.0F, 24); }

    public static LayerDefinition createBodyLayer(CubeDeformation grow) {
        MeshDefinition mesh = QuadrupedModel.createBodyMesh(6, grow);
        mesh.getRoot().addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, -4.0F, -8.0F, 8.0F, 8.0F, 8.0F, grow)
                .texOffs(16, 16).addBox(-2.0F, 0.0F, -9.0F, 4.0F, 3.0F, 1.0F, grow), PartPose.offset(0.0F, 12.0F, -6.0F));
        return LayerDefinition.create(mesh, 64, 64);
    }
}
