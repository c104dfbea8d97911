/*
 * Defines a chicken model built from a head with bill and chin, a body box, two legs and two
 * wings, and poses it every frame from the entity's movement and state. createBodyLayer describes
 * the geometry against a 64x32 texture, and the constructor picks the parts back out by the same
 * names. setupAnim then writes rotations, heights and visibility onto those parts. The body is
 * pitched a quarter turn so its long side lies horizontal. An entity with AI disabled is drawn 4
 * units lower, with no legs and with its head and wings held still.
 */
package com.branotec;

import com.google.common.collect.ImmutableList;

import net.minecraft.client.model.AgeableListModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.Chicken;

public class ModelAdultChicken extends AgeableListModel<Chicken> {

    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart legRight;
    private final ModelPart legLeft;
    private final ModelPart wingRight;
    private final ModelPart wingLeft;
    private final ModelPart bill;
    private final ModelPart chin;

    public ModelAdultChicken(ModelPart root) {
        // Child names must match those in createBodyLayer exactly; bill and chin are children of
        // head, so they are looked up on head rather than on the root.
        this.head = root.getChild("head");
        this.bill = this.head.getChild("bill");
        this.chin = this.head.getChild("chin");
        this.body = root.getChild("body");
        this.legRight = root.getChild("leg_right");
        this.legLeft = root.getChild("leg_left");
        this.wingRight = root.getChild("wing_right");
        this.wingLeft = root.getChild("wing_left");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // Proporciones:
        // - Cabeza 4x6x3, desplazada hacia delante (pos Z=-4) y altura ~15
        // - Cuerpo 6x8x6, rotado para estar horizontal, altura ~16
        // - Patas 3x5x3, altura base ~19
        // - Alas 1x4x6, altura base ~13.

        PartDefinition head = root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0)
                .addBox(-2.0F, -6.0F, -2.0F, 4.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, 15.0F, -4.0F));

        // Bill and chin use PartPose.ZERO, so they share the head's pivot and turn with it.
        head.addOrReplaceChild("bill", CubeListBuilder.create().texOffs(14, 0)
                .addBox(-2.0F, -4.0F, -4.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.ZERO);

        head.addOrReplaceChild("chin", CubeListBuilder.create().texOffs(14, 4)
                .addBox(-1.0F, -2.0F, -3.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.ZERO);

        // The 8-unit side of the body runs along y here; the quarter-turn pitch in setupAnim lays
        // it along z.
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 9)
                .addBox(-3.0F, -4.0F, -3.0F, 6.0F, 8.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, 16.0F, 0.0F));

        // Each leg box runs 5 units down from a pivot at y 19, ending at y 24; both legs share
        // texture offset (26, 0).
        root.addOrReplaceChild("leg_right", CubeListBuilder.create().texOffs(26, 0)
                .addBox(-1.0F, 0.0F, -3.0F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.offset(-2.0F, 19.0F, 1.0F));

        root.addOrReplaceChild("leg_left", CubeListBuilder.create().texOffs(26, 0)
                .addBox(-1.0F, 0.0F, -3.0F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.offset(1.0F, 19.0F, 1.0F));

        // The right wing spans x -4 to -3 and the left spans 3 to 4, just outside the body's -3 to
        // 3. Both pivot at their top edge, y 13, so zRot swings them from there.
        root.addOrReplaceChild("wing_right", CubeListBuilder.create().texOffs(24, 13)
                .addBox(0.0F, 0.0F, -3.0F, 1.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.offset(-4.0F, 13.0F, 0.0F));

        root.addOrReplaceChild("wing_left", CubeListBuilder.create().texOffs(24, 13)
                .addBox(-1.0F, 0.0F, -3.0F, 1.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.offset(4.0F, 13.0F, 0.0F));

        // UV offsets above are resolved against a 64 by 32 texture, so an image of another size
        // would be sampled at the wrong scale.
        return LayerDefinition.create(mesh, 64, 32);
    }

    @Override
    protected Iterable<ModelPart> headParts() {
        // AgeableListModel draws the head and body groups separately. Bill and chin are left out
        // because rendering the head already draws its children, and listing them as well would
        // draw them twice.
        return ImmutableList.of(this.head);
    }

    @Override
    protected Iterable<ModelPart> bodyParts() {
        return ImmutableList.of(this.body, this.legRight, this.legLeft, this.wingRight, this.wingLeft);
    }

    @Override
    public void setupAnim(Chicken entityIn, float limbSwing, float limbSwingAmount, float ageInTicks,
                                  float netHeadYaw, float headPitch) {
        // Converts degrees to radians; a 30-degree pitch becomes about 0.524.
        this.head.xRot = headPitch * ((float) Math.PI / 180F);
        this.head.yRot = netHeadYaw * ((float) Math.PI / 180F);

        // Cuerpo en horizontal.
        this.body.xRot = ((float) Math.PI / 2F);

        // The pi offset makes the legs swing in opposite phase. At limbSwing 0, the right leg
        // pitches +1.4 times limbSwingAmount and the left -1.4 times it, and a standing chicken
        // (amount 0) keeps both at 0.
        this.legRight.xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.legLeft.xRot = Mth.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;

        // Wings stay flat on the ground; in the air they flap between 0 and 1.4 radians, mirrored
        // by sign.
        if (entityIn.onGround()) {
            this.wingRight.zRot = 0.0F;
            this.wingLeft.zRot = 0.0F;
        } else {
            float wingFlap = Math.abs(Mth.cos(ageInTicks * 0.6662F)) * 1.4F;
            this.wingRight.zRot = wingFlap;
            this.wingLeft.zRot = -wingFlap;
        }

        // Runs after the normal pose, so it overrides every rotation set above.
        if (entityIn.isNoAi()) {
            this.head.xRot = 0.0F;
            this.head.yRot = 0.0F;
            this.legRight.xRot = 0.0F;
            this.legLeft.xRot = 0.0F;
            this.wingRight.zRot = 0.0F;
            this.wingLeft.zRot = 0.0F;

            // Bajamos todo manteniendo la misma base horizontal.
            this.head.y = 19.0F;
            // Each part drops 4 units from its normal height: head 15 to 19, body 16 to 20, wings
            // 13 to 17.
            this.body.y = 20.0F;
            this.wingRight.y = 17.0F;
            this.wingLeft.y = 17.0F;

            this.legRight.visible = false;
            this.legLeft.visible = false;
        } else {
            // Parts keep whatever was last written to them, so heights and leg visibility are
            // restored on every call for an AI-enabled chicken; these values match the pivots in
            // createBodyLayer.
            this.head.y = 15.0F;
            this.body.y = 16.0F;
            this.wingRight.y = 13.0F;
            this.wingLeft.y = 13.0F;

            this.legRight.visible = true;
            this.legLeft.visible = true;
        }
    }
}
