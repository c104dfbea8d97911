/*
 * Builds and animates the rooster model for RoosterEntity on a 64 by 64 texture, reusing the adult
 * chicken's head, bill, body and wing boxes and adding a comb, a tail and two-segment legs with
 * feet. The tail is a base block plus three feather chains, each of three segments nested as
 * parent, child and grandchild and hung from the body, so they follow the body's quarter turn.
 * func_225597_a_ poses head, body, legs and wings as the adult chicken does, then adds a shared
 * sway to each chain's yaw; when func_175446_cd() is true it zeroes head, leg and wing angles and
 * sets field_78806_j false on the legs, without the height shift the adult model applies.
 */
package com.branotec;

import com.google.common.collect.ImmutableList;

import net.minecraft.client.renderer.entity.model.AgeableModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.util.math.MathHelper;

public class ModelRooster extends AgeableModel<RoosterEntity> {

    private final ModelRenderer head;
    private final ModelRenderer bill;
    private final ModelRenderer comb;
    private final ModelRenderer body;
    /**
     * Holds the root segment of each feather chain, filled by the constructor loop at indexes 0, 1
     * and 2 with x offsets -1.05, 0 and 1.05; func_225597_a_ rewrites each root's yaw using the
     * same index.
     */
    private final ModelRenderer[] tailLayers = new ModelRenderer[5];
    private final ModelRenderer legRight;
    private final ModelRenderer legRightFoot;
    private final ModelRenderer legLeft;
    private final ModelRenderer legLeftFoot;
    private final ModelRenderer wingRight;
    private final ModelRenderer wingLeft;

    public ModelRooster() {
        this.field_78090_t = 64;
        this.field_78089_u = 64;

        // Head (skull) – small box at the front
        this.head = new ModelRenderer(this, 0, 0);
        this.head.func_228301_a_(-2.0F, -6.0F, -2.0F, 4.0F, 6.0F, 3.0F, 0.0F);
        this.head.func_78793_a(0.0F, 15.0F, -4.0F);

        // Bill
        this.bill = new ModelRenderer(this, 14, 0);
        this.bill.func_228301_a_(-2.0F, -4.0F, -4.0F, 4.0F, 2.0F, 2.0F, 0.0F);
        this.head.func_78792_a(this.bill);

        // Comb – centered horizontally on top of the head
        this.comb = new ModelRenderer(this, 0, 32);
        // The comb spans y -9 to -5 while the head box spans -6 to 0, so it sits on top of the
        // head and overlaps it by one unit.
        this.comb.func_228301_a_(-0.5F, -9.0F, -2.0F, 1.0F, 4.0F, 5.0F, 0.0F);
        this.head.func_78792_a(this.comb);

        // Body
        this.body = new ModelRenderer(this, 0, 9);
        this.body.func_228301_a_(-3.0F, -4.0F, -3.0F, 6.0F, 8.0F, 6.0F, 0.0F);
        this.body.func_78793_a(0.0F, 16.0F, 0.0F);

        // Base de la cola: continúa el cuerpo y sobresale por detrás
        ModelRenderer mainTail = new ModelRenderer(this, 14, 42);
        mainTail.func_228300_a_(-1.5F, 0.0F, 0.0F, 3.0F, 6.0F, 3.0F);
        // Casi al fondo del cuerpo
        mainTail.func_78793_a(0.0F, 3.5F, -1.5F);
        // Leve inclinación hacia abajo-atrás
        mainTail.field_78795_f = 0.4F;
        // mainTail is not kept in a field, so func_225597_a_ never moves it; it changes only as
        // the body does.
        this.body.func_78792_a(mainTail);

        // Crea las plumas grandes de la cola (tres grupos)
        for (int i = 0; i < 3; i++) {
            this.tailLayers[i] = new ModelRenderer(this, 14, 32);
            float xOffset = (i - 1) * 1.05F;          // -1.05, 0, 1.05
            float scale = (i == 1) ? 1.0F : 0.8F;     // la del centro un poco más larga

            // Pegamos la raíz de la cola al bloque base
            this.tailLayers[i].func_78793_a(xOffset, 3.5F, -1.5F);
            // Inclinación de la raíz; la central algo más
            this.tailLayers[i].field_78795_f = 0.9F + (i == 1 ? 0.2F : 0.0F);
            // Abanico hacia los lados
            this.tailLayers[i].field_78796_g = (i - 1) * 0.2F;

            // Segmento 1
            float lenBase = 5.0F * scale;
            // Each segment is 1 by its length by 2 and passes 0.001 as the last argument where the
            // other parts pass 0.0; with scale 0.8 the outer chains get 4-unit segments, 12 in
            // all, against 5 and 15 for the centre chain.
            this.tailLayers[i].func_228301_a_(-0.5F, 0.0F, 0.0F, 1.0F, lenBase, 2.0F, 0.001F);

            // Segmento 2
            ModelRenderer mid = new ModelRenderer(this, 14, 32);
            // The middle segment's pivot sits lenBase along its parent's y axis, at the far end of
            // segment 1, so the chain stays joined for either scale, and its -0.8 pitch bends it
            // back against the root's 0.9 or 1.1.
            mid.func_78793_a(0.0F, lenBase, 0.0F);
            mid.field_78795_f = -0.8F;
            float lenMid = 5.0F * scale;
            mid.func_228301_a_(-0.5F, 0.0F, 0.0F, 1.0F, lenMid, 2.0F, 0.001F);
            this.tailLayers[i].func_78792_a(mid);

            // Segmento 3
            ModelRenderer tip = new ModelRenderer(this, 14, 32);
            // Placed at lenMid, the end of the middle segment, and bent a further -0.9; summed
            // down the chain, the outer pitches come to 0.9, 0.1 and -0.8 and the centre's to 1.1,
            // 0.3 and -0.6.
            tip.func_78793_a(0.0F, lenMid, 0.0F);
            tip.field_78795_f = -0.9F;
            float lenTip = 5.0F * scale;
            tip.func_228301_a_(-0.5F, 0.0F, 0.0F, 1.0F, lenTip, 2.0F, 0.001F);
            mid.func_78792_a(tip);

            // Only the root is added to the body; mid and tip reach it through the root, so the
            // whole chain is drawn with the body.
            this.body.func_78792_a(this.tailLayers[i]);
        }

        // Right leg
        this.legRight = new ModelRenderer(this, 36, 0);
        // The upper segment is 3 tall and the lower one is pivoted at 3 and 2 tall, so the leg
        // reaches 5 units, matching the foot box below that runs from 4.8 to 5.0.
        this.legRight.func_228301_a_(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F, 0.0F);
        ModelRenderer legRightLower = new ModelRenderer(this, 36, 0);
        legRightLower.func_78793_a(0.0F, 3.0F, 0.0F);
        legRightLower.func_228301_a_(-0.5F, 0.0F, -0.5F, 1.0F, 2.0F, 1.0F, 0.0F);
        this.legRight.func_78792_a(legRightLower);
        this.legRight.func_78793_a(-2.0F, 19.0F, 1.0F);

        // Right foot
        this.legRightFoot = new ModelRenderer(this, 32, 0);
        // The foot hangs from the upper segment rather than the lower one; it lines up with the
        // lower segment's end only because that segment is given no rotation of its own.
        this.legRightFoot.func_228301_a_(-1.5F, 4.8F, -2.5F, 3.0F, 0.2F, 3.0F, 0.0F);
        this.legRight.func_78792_a(this.legRightFoot);

        // Left leg
        this.legLeft = new ModelRenderer(this, 36, 0);
        this.legLeft.func_228301_a_(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F, 0.0F);
        ModelRenderer legLeftLower = new ModelRenderer(this, 36, 0);
        legLeftLower.func_78793_a(0.0F, 3.0F, 0.0F);
        legLeftLower.func_228301_a_(-0.5F, 0.0F, -0.5F, 1.0F, 2.0F, 1.0F, 0.0F);
        this.legLeft.func_78792_a(legLeftLower);
        // The legs sit at x -2 and 2, mirrored about the centre line, both at y 19 and z 1.
        this.legLeft.func_78793_a(2.0F, 19.0F, 1.0F);

        // Left foot
        this.legLeftFoot = new ModelRenderer(this, 32, 0);
        this.legLeftFoot.func_228301_a_(-1.5F, 4.8F, -2.5F, 3.0F, 0.2F, 3.0F, 0.0F);
        this.legLeft.func_78792_a(this.legLeftFoot);

        // Right wing
        this.wingRight = new ModelRenderer(this, 24, 13);
        // As in the adult chicken, pivots at -4 and 4 with box offsets 0 and -1 place the 1-wide
        // wings at -4 to -3 and 3 to 4, against the body's sides.
        this.wingRight.func_228301_a_(0.0F, 0.0F, -3.0F, 1.0F, 4.0F, 6.0F, 0.0F);
        this.wingRight.func_78793_a(-4.0F, 13.0F, 0.0F);

        // Left wing
        this.wingLeft = new ModelRenderer(this, 24, 13);
        this.wingLeft.func_228301_a_(-1.0F, 0.0F, -3.0F, 1.0F, 4.0F, 6.0F, 0.0F);
        this.wingLeft.func_78793_a(4.0F, 13.0F, 0.0F);
    }

    @Override
    protected Iterable<ModelRenderer> func_225602_a_() {
        // Only the head is in this group; bill and comb come with it as children.
        return ImmutableList.of(this.head);
    }

    @Override
    protected Iterable<ModelRenderer> func_225600_b_() {
        // mainTail and the feather chains are children of the body, so they are drawn through it
        // and need no entries here.
        return ImmutableList.of(this.body, this.legRight, this.legLeft, this.wingRight, this.wingLeft);
    }

    @Override
    public void func_225597_a_(RoosterEntity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks,
                                  float netHeadYaw, float headPitch) {
        // Degrees are scaled by PI/180 to radians, so 30 degrees of yaw gives about 0.524.
        this.head.field_78795_f = headPitch * ((float) Math.PI / 180F);
        this.head.field_78796_g = netHeadYaw * ((float) Math.PI / 180F);

        // Body rotated to lie horizontally.
        this.body.field_78795_f = ((float) Math.PI / 2F);

        // The left leg's argument is offset by PI from the right's; both angles are 0 whenever
        // limbSwingAmount is 0.
        this.legRight.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.legLeft.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;

        // When func_233570_aj_() is false the flap follows ageInTicks; Math.abs keeps it at 0 or
        // above, and the left wing gets the negated value.
        if (entityIn.func_233570_aj_()) {
            this.wingRight.field_78808_h = 0.0F;
            this.wingLeft.field_78808_h = 0.0F;
        } else {
            float wingFlap = Math.abs(MathHelper.func_76134_b(ageInTicks * 0.6662F)) * 1.4F;
            this.wingRight.field_78808_h = wingFlap;
            this.wingLeft.field_78808_h = -wingFlap;
        }

        // Pequeño balanceo de las plumas de la cola según locomoción
        for (int i = 0; i < 3; i++) {
            // sway depends only on limbSwing and limbSwingAmount, so all three chains turn by the
            // same amount; with limbSwingAmount 0 it is 0 and each chain returns to its
            // constructor yaw of -0.2, 0 or 0.2, which must be restated here because this line
            // overwrites the yaw on every call.
            float sway = MathHelper.func_76134_b(limbSwing * 0.5F) * 0.15F * limbSwingAmount;
            this.tailLayers[i].field_78796_g = (i - 1) * 0.2F + sway; // on top of the fan
        }

        // Unlike the adult chicken, this branch changes no heights and leaves the tail sway in
        // place; only the zeroed angles and field_78806_j depend on func_175446_cd().
        if (entityIn.func_175446_cd()) {
            this.head.field_78795_f = 0.0F;
            this.head.field_78796_g = 0.0F;
            this.legRight.field_78795_f = 0.0F;
            this.legLeft.field_78795_f = 0.0F;
            this.wingRight.field_78808_h = 0.0F;
            this.wingLeft.field_78808_h = 0.0F;

            this.legRight.field_78806_j = false;
            this.legLeft.field_78806_j = false;
        }
        else {
            // Because both branches write field_78806_j, the legs are set back to true on the
            // first call after func_175446_cd() turns false.
            this.legRight.field_78806_j = true;
            this.legLeft.field_78806_j = true;
        }
    }
}
