/*
 * Defines the geometry and per-frame pose of a baby chick model drawn for Chicken entities.
 * createBodyLayer builds a named part tree on a 64x64 texture, and the constructor looks those
 * parts up by the same names, so the two must be kept in step. setupAnim then turns the head to
 * the look angles, lays the body flat, swings the legs and hides them for chickens without AI. The
 * superclass draws the head list and the body list returned at the end of the class.
 */
package com.branotec;

import com.google.common.collect.ImmutableList;

import net.minecraft.client.model.AgeableListModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.Chicken;

public class ModelBabyChick extends AgeableListModel<Chicken> {

    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart beak;
    private final ModelPart wingRight;
    private final ModelPart wingLeft;
    private final ModelPart legRight;
    private final ModelPart legLeft;

    public ModelBabyChick(ModelPart root) {
        // Passing false with zero offsets means the head gets no extra baby scaling from the
        // superclass and no offset when the entity is young.
        super(false, 0.0F, 0.0F);
        this.head = root.getChild("head");
        // The beak is a child of the head, not of the root, so it inherits every head rotation set
        // in setupAnim.
        this.beak = this.head.getChild("beak");
        this.body = root.getChild("body");
        this.wingRight = root.getChild("wing_right");
        this.wingLeft = root.getChild("wing_left");
        this.legRight = root.getChild("leg_right");
        this.legLeft = root.getChild("leg_left");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        PartDefinition head = root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0)
                .addBox(-2.0F, -4.0F, -2.0F, 4.0F, 4.0F, 4.0F),
                // Desplazada hacia adelante.
                PartPose.offset(0.0F, 20.7F, -2.5F));

        head.addOrReplaceChild("beak", CubeListBuilder.create().texOffs(16, 0)
                .addBox(-1.0F, -2.5F, -3.0F, 2.0F, 1.0F, 1.0F), PartPose.ZERO);

        // The body starts at texture row 12 because the head and beak use rows 0 to 8; the 8x9x7
        // box then fills u 0..30 and v 12..28, so the legs start at row 32.
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 12)
                // Cuerpo algo más alto que ancho.
                .addBox(-4.0F, -4.5F, -3.5F, 8.0F, 9.0F, 7.0F),
                PartPose.offset(0.0F, 19.0F, 0.0F));

        root.addOrReplaceChild("wing_right", CubeListBuilder.create().texOffs(34, 0)
                .addBox(-1.0F, -2.0F, -3.0F, 1.0F, 4.0F, 6.0F),
                PartPose.offset(-4.0F, 19.0F, 0.0F));

        // mirror() flips the shared texture at 34,0 so the left wing can reuse the right wing's
        // pixels. Its box runs from x 0 outward from pivot 4, while the right wing runs from -1 to
        // 0 at pivot -4.
        root.addOrReplaceChild("wing_left", CubeListBuilder.create().texOffs(34, 0).mirror()
                .addBox(0.0F, -2.0F, -3.0F, 1.0F, 4.0F, 6.0F),
                PartPose.offset(4.0F, 19.0F, 0.0F));

        PartDefinition legRight = root.addOrReplaceChild("leg_right", CubeListBuilder.create().texOffs(0, 32)
                .addBox(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F),
                PartPose.offset(-2.0F, 19.0F, 1.0F));
        // The foot is a child with a zero pose, so it swings with its leg. Its thin slab spans 4.8
        // to 5.0, the bottom of the 5-tall leg, which is y 19 + 5 = 24 in model space.
        legRight.addOrReplaceChild("leg_right_foot", CubeListBuilder.create().texOffs(8, 32)
                .addBox(-1.5F, 4.8F, -2.5F, 3.0F, 0.2F, 3.0F), PartPose.ZERO);

        PartDefinition legLeft = root.addOrReplaceChild("leg_left", CubeListBuilder.create().texOffs(0, 32)
                .addBox(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F),
                PartPose.offset(2.0F, 19.0F, 1.0F));
        legLeft.addOrReplaceChild("leg_left_foot", CubeListBuilder.create().texOffs(8, 32)
                .addBox(-1.5F, 4.8F, -2.5F, 3.0F, 0.2F, 3.0F), PartPose.ZERO);

        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(Chicken entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                                  float netHeadYaw, float headPitch) {
        this.head.xRot = headPitch * ((float) Math.PI / 180F);
        this.head.yRot = netHeadYaw * ((float) Math.PI / 180F);
        // Turning the body a quarter turn about X swaps its Y and Z extents. The 9-unit height
        // therefore becomes its length and the 7-unit depth becomes its height, for a span of y
        // 15.5 to 22.5 around pivot 19.
        this.body.xRot = ((float) Math.PI / 2F);

        this.legRight.xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        // Adding pi puts the left leg in opposite phase to the right. With limbSwingAmount 0.5 the
        // swing peaks at ±0.7 radians, and at amount 0 both legs stay straight.
        this.legLeft.xRot = Mth.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;

        // Both branches assign, because the same parts are posed for every chicken drawn and a
        // hidden flag would otherwise carry over; the feet, being children, hide with the legs.
        if (entity.isNoAi()) {
            this.legRight.visible = false;
            this.legLeft.visible = false;
        } else {
            this.legRight.visible = true;
            this.legLeft.visible = true;
        }
    }

    @Override
    protected Iterable<ModelPart> headParts() {
        return ImmutableList.of(this.head);
    }

    @Override
    protected Iterable<ModelPart> bodyParts() {
        return ImmutableList.of(this.body, this.legRight, this.legLeft, this.wingRight, this.wingLeft);
    }
}
