/*
 * Defines a rooster model for RoosterEntity: a head carrying a bill and a comb, a horizontal body,
 * a tail base, three fanned tail feathers of three segments each, two legs and two wings. Each leg
 * is made of an upper segment, a lower segment and a flat foot. createBodyLayer lays out the parts
 * on a 64x64 texture, and the constructor fetches by name the parts that are animated or rendered
 * directly. setupAnim rotates the head, legs, wings and feather roots from the entity's movement
 * each frame. Child parts follow their parent, so tail segments bend with their root, and lower
 * legs and feet swing with the upper leg.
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

public class ModelRooster extends AgeableListModel<RoosterEntity> {

    private final ModelPart head;
    private final ModelPart bill;
    private final ModelPart comb;
    private final ModelPart body;
    private final ModelPart[] tailLayers = new ModelPart[5];
    private final ModelPart legRight;
    private final ModelPart legRightFoot;
    private final ModelPart legLeft;
    private final ModelPart legLeftFoot;
    private final ModelPart wingRight;
    private final ModelPart wingLeft;

    public ModelRooster(ModelPart root) {
        this.head = root.getChild("head");
        this.bill = this.head.getChild("bill");
        this.comb = this.head.getChild("comb");
        this.body = root.getChild("body");
        // Fetches the three feather roots from the body under the names the creation loop gives
        // them. The mid and tip segments and main_tail are not held; they move with the part they
        // hang from.
        for (int i = 0; i < 3; i++) {
            this.tailLayers[i] = this.body.getChild("tail_layer_" + i);
        }
        this.legRight = root.getChild("leg_right");
        // Each foot is a child of its leg, so it is looked up on the leg rather than on the root.
        this.legRightFoot = this.legRight.getChild("leg_right_foot");
        this.legLeft = root.getChild("leg_left");
        this.legLeftFoot = this.legLeft.getChild("leg_left_foot");
        this.wingRight = root.getChild("wing_right");
        this.wingLeft = root.getChild("wing_left");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // Head (skull) – small box at the front
        PartDefinition head = root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0)
                .addBox(-2.0F, -6.0F, -2.0F, 4.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, 15.0F, -4.0F));

        // Bill
        head.addOrReplaceChild("bill", CubeListBuilder.create().texOffs(14, 0)
                .addBox(-2.0F, -4.0F, -4.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.ZERO);

        // Comb – centered horizontally on top of the head
        head.addOrReplaceChild("comb", CubeListBuilder.create().texOffs(0, 32)
                .addBox(-0.5F, -9.0F, -2.0F, 1.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.ZERO);

        // Body
        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 9)
                .addBox(-3.0F, -4.0F, -3.0F, 6.0F, 8.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, 16.0F, 0.0F));

        // Base de la cola: continúa el cuerpo y sobresale por detrás
        body.addOrReplaceChild("main_tail", CubeListBuilder.create().texOffs(14, 42)
                .addBox(-1.5F, 0.0F, 0.0F, 3.0F, 6.0F, 3.0F),
                // Casi al fondo del cuerpo
                // Leve inclinación hacia abajo-atrás
                PartPose.offsetAndRotation(0.0F, 3.5F, -1.5F, 0.4F, 0.0F, 0.0F));

        // Crea las plumas grandes de la cola (tres grupos)
        for (int i = 0; i < 3; i++) {
            // The outer feathers sit 1.05 units to either side of the centre feather on x.
            float xOffset = (i - 1) * 1.05F;          // -1.05, 0, 1.05
            // Scale 0.8 shortens each outer segment to 4 units, against 5 for the centre.
            float scale = (i == 1) ? 1.0F : 0.8F;     // la del centro un poco más larga

            // Segmento 1
            float lenBase = 5.0F * scale;
            // Each root hangs from the body at the same point as main_tail. It is pitched 0.9
            // radians (1.1 for the centre) and yawed -0.2, 0 or 0.2 to spread the fan. The 0.001
            // deformation enlarges every box slightly on each side.
            PartDefinition tailLayer = body.addOrReplaceChild("tail_layer_" + i, CubeListBuilder.create().texOffs(14, 32)
                    .addBox(-0.5F, 0.0F, 0.0F, 1.0F, lenBase, 2.0F, new CubeDeformation(0.001F)),
                    // Pegamos la raíz de la cola al bloque base
                    PartPose.offsetAndRotation(xOffset, 3.5F, -1.5F,
                            // Inclinación de la raíz; la central algo más
                            0.9F + (i == 1 ? 0.2F : 0.0F),
                            // Abanico hacia los lados
                            (i - 1) * 0.2F, 0.0F));

            // Segmento 2
            float lenMid = 5.0F * scale;
            // Offset by the parent's length along its local y, so each segment starts at the end
            // of the previous one. The -0.8 pitch bends it back, and the tip adds -0.9, leaving
            // the centre tip at 1.1 - 0.8 - 0.9 = -0.6 radians of pitch relative to the body.
            PartDefinition mid = tailLayer.addOrReplaceChild("mid", CubeListBuilder.create().texOffs(14, 32)
                    .addBox(-0.5F, 0.0F, 0.0F, 1.0F, lenMid, 2.0F, new CubeDeformation(0.001F)),
                    PartPose.offsetAndRotation(0.0F, lenBase, 0.0F, -0.8F, 0.0F, 0.0F));

            // Segmento 3
            float lenTip = 5.0F * scale;
            // The tip is a child of mid, so it carries both the root's and mid's rotations.
            mid.addOrReplaceChild("tip", CubeListBuilder.create().texOffs(14, 32)
                    .addBox(-0.5F, 0.0F, 0.0F, 1.0F, lenTip, 2.0F, new CubeDeformation(0.001F)),
                    PartPose.offsetAndRotation(0.0F, lenMid, 0.0F, -0.9F, 0.0F, 0.0F));
        }

        // Right leg
        PartDefinition legRight = root.addOrReplaceChild("leg_right", CubeListBuilder.create().texOffs(36, 0)
                .addBox(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offset(-2.0F, 19.0F, 1.0F));
        // The lower segment starts where the 3-unit upper segment ends. With the foot's box at y
        // 4.8 to 5, the whole leg spans y 19 to 24.
        legRight.addOrReplaceChild("leg_right_lower", CubeListBuilder.create().texOffs(36, 0)
                .addBox(-0.5F, 0.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, 3.0F, 0.0F));

        // Right foot
        legRight.addOrReplaceChild("leg_right_foot", CubeListBuilder.create().texOffs(32, 0)
                .addBox(-1.5F, 4.8F, -2.5F, 3.0F, 0.2F, 3.0F, new CubeDeformation(0.0F)), PartPose.ZERO);

        // Left leg
        PartDefinition legLeft = root.addOrReplaceChild("leg_left", CubeListBuilder.create().texOffs(36, 0)
                .addBox(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offset(2.0F, 19.0F, 1.0F));
        // Mirrors the right leg at x 2, against -2 for the right.
        legLeft.addOrReplaceChild("leg_left_lower", CubeListBuilder.create().texOffs(36, 0)
                .addBox(-0.5F, 0.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, 3.0F, 0.0F));

        // Left foot
        legLeft.addOrReplaceChild("leg_left_foot", CubeListBuilder.create().texOffs(32, 0)
                .addBox(-1.5F, 4.8F, -2.5F, 3.0F, 0.2F, 3.0F, new CubeDeformation(0.0F)), PartPose.ZERO);

        // Right wing
        root.addOrReplaceChild("wing_right", CubeListBuilder.create().texOffs(24, 13)
                .addBox(0.0F, 0.0F, -3.0F, 1.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.offset(-4.0F, 13.0F, 0.0F));

        // Left wing
        root.addOrReplaceChild("wing_left", CubeListBuilder.create().texOffs(24, 13)
                .addBox(-1.0F, 0.0F, -3.0F, 1.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.offset(4.0F, 13.0F, 0.0F));

        // The comb and tail read from texture rows starting at v 32 and 42, below the first 32
        // rows, which is why the texture is declared 64 tall.
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    protected Iterable<ModelPart> headParts() {
        // Only top-level parts are listed; bill and comb render as children of the head, just as
        // the tail, lower legs and feet render through body and legs.
        return ImmutableList.of(this.head);
    }

    @Override
    protected Iterable<ModelPart> bodyParts() {
        return ImmutableList.of(this.body, this.legRight, this.legLeft, this.wingRight, this.wingLeft);
    }

    @Override
    public void setupAnim(RoosterEntity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks,
                                  float netHeadYaw, float headPitch) {
        // Converts degrees to radians; a 90-degree yaw becomes about 1.571.
        this.head.xRot = headPitch * ((float) Math.PI / 180F);
        this.head.yRot = netHeadYaw * ((float) Math.PI / 180F);

        // Body rotated to lie horizontally.
        this.body.xRot = ((float) Math.PI / 2F);

        // Uses the same opposed-phase swing as the chicken model; the lower segments and feet
        // follow the upper leg.
        this.legRight.xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.legLeft.xRot = Mth.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;

        // Wings move only while airborne, flapping between 0 and 1.4 radians, mirrored by sign.
        if (entityIn.onGround()) {
            this.wingRight.zRot = 0.0F;
            this.wingLeft.zRot = 0.0F;
        } else {
            float wingFlap = Math.abs(Mth.cos(ageInTicks * 0.6662F)) * 1.4F;
            this.wingRight.zRot = wingFlap;
            this.wingLeft.zRot = -wingFlap;
        }

        // Pequeño balanceo de las plumas de la cola según locomoción
        for (int i = 0; i < 3; i++) {
            // sway does not depend on i, so all three feathers turn together. With limbSwing 0 and
            // limbSwingAmount 1 it is 0.15, giving yaws of -0.05, 0.15 and 0.35.
            float sway = Mth.cos(limbSwing * 0.5F) * 0.15F * limbSwingAmount;
            // Assigning yRot replaces the fan yaw set in createBodyLayer, so (i - 1) * 0.2 is
            // added back here; without it the feathers would all point straight back at yaw 0.
            this.tailLayers[i].yRot = (i - 1) * 0.2F + sway; // on top of the fan
        }

        // Overrides the pose above; unlike the chicken model, no part heights change here, only
        // head, leg and wing rotations and leg visibility.
        if (entityIn.isNoAi()) {
            this.head.xRot = 0.0F;
            this.head.yRot = 0.0F;
            this.legRight.xRot = 0.0F;
            this.legLeft.xRot = 0.0F;
            this.wingRight.zRot = 0.0F;
            this.wingLeft.zRot = 0.0F;

            // Hiding the upper leg also hides its lower segment and foot, since children render
            // through their parent.
            this.legRight.visible = false;
            this.legLeft.visible = false;
        }
        else {
            // Restored on every call because a part keeps its last visible flag between calls.
            this.legRight.visible = true;
            this.legLeft.visible = true;
        }
    }
}
