/*
 * Builds a chicken model for ChickenEntity from boxes, after setting the two size fields to 64 and
 * 32, and poses it from the animation values passed to func_225597_a_. The constructor makes eight
 * parts, hanging bill and chin from the head, and the two list methods split the top-level parts
 * into a head group and a group of body, legs and wings. func_225597_a_ first sets head angles,
 * the body's quarter turn, leg swing and wing angles, then, when func_175446_cd() is true, zeroes
 * those angles, moves head, body and wings by 4 and sets field_78806_j false on both legs.
 */
package com.branotec;

import com.google.common.collect.ImmutableList;

import net.minecraft.client.renderer.entity.model.AgeableModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.passive.ChickenEntity;
import net.minecraft.util.math.MathHelper;

public class ModelAdultChicken extends AgeableModel<ChickenEntity> {

    private final ModelRenderer head;
    private final ModelRenderer body;
    private final ModelRenderer legRight;
    private final ModelRenderer legLeft;
    private final ModelRenderer wingRight;
    private final ModelRenderer wingLeft;
    private final ModelRenderer bill;
    private final ModelRenderer chin;

    public ModelAdultChicken() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        // Proporciones:
        // - Cabeza 4x6x3, desplazada hacia delante (pos Z=-4) y altura ~15
        // - Cuerpo 6x8x6, rotado para estar horizontal, altura ~16
        // - Patas 3x5x3, altura base ~19
        // - Alas 1x4x6, altura base ~13.

        this.head = new ModelRenderer(this, 0, 0);
        this.head.func_228301_a_(-2.0F, -6.0F, -2.0F, 4.0F, 6.0F, 3.0F, 0.0F);
        this.head.func_78793_a(0.0F, 15.0F, -4.0F);

        this.bill = new ModelRenderer(this, 14, 0);
        this.bill.func_228301_a_(-2.0F, -4.0F, -4.0F, 4.0F, 2.0F, 2.0F, 0.0F);
        // Bill and chin get no func_78793_a position and appear in neither list; they are reached
        // only through this func_78792_a call on the head, and the same holds for the chin below.
        this.head.func_78792_a(this.bill);

        this.chin = new ModelRenderer(this, 14, 4);
        this.chin.func_228301_a_(-1.0F, -2.0F, -3.0F, 2.0F, 2.0F, 2.0F, 0.0F);
        this.head.func_78792_a(this.chin);

        this.body = new ModelRenderer(this, 0, 9);
        this.body.func_228301_a_(-3.0F, -4.0F, -3.0F, 6.0F, 8.0F, 6.0F, 0.0F);
        this.body.func_78793_a(0.0F, 16.0F, 0.0F);

        // Both legs share texture offset 26, 0 and the same box; they differ only in the first
        // coordinate passed to func_78793_a.
        this.legRight = new ModelRenderer(this, 26, 0);
        this.legRight.func_228301_a_(-1.0F, 0.0F, -3.0F, 3.0F, 5.0F, 3.0F, 0.0F);
        this.legRight.func_78793_a(-2.0F, 19.0F, 1.0F);

        this.legLeft = new ModelRenderer(this, 26, 0);
        this.legLeft.func_228301_a_(-1.0F, 0.0F, -3.0F, 3.0F, 5.0F, 3.0F, 0.0F);
        this.legLeft.func_78793_a(1.0F, 19.0F, 1.0F);

        // With pivots at x -4 and 4 and box offsets 0 and -1, the 1-wide wings span -4 to -3 and 3
        // to 4, flush with the 6-wide body's sides at plus or minus 3.
        this.wingRight = new ModelRenderer(this, 24, 13);
        this.wingRight.func_228301_a_(0.0F, 0.0F, -3.0F, 1.0F, 4.0F, 6.0F, 0.0F);
        this.wingRight.func_78793_a(-4.0F, 13.0F, 0.0F);

        this.wingLeft = new ModelRenderer(this, 24, 13);
        this.wingLeft.func_228301_a_(-1.0F, 0.0F, -3.0F, 1.0F, 4.0F, 6.0F, 0.0F);
        this.wingLeft.func_78793_a(4.0F, 13.0F, 0.0F);
    }

    @Override
    protected Iterable<ModelRenderer> func_225602_a_() {
        // Only the head goes in this first list; bill and chin come along as its children.
        return ImmutableList.of(this.head);
    }

    @Override
    protected Iterable<ModelRenderer> func_225600_b_() {
        // Every other top-level part goes here; a part left out of both lists would not be drawn.
        return ImmutableList.of(this.body, this.legRight, this.legLeft, this.wingRight, this.wingLeft);
    }

    @Override
    public void func_225597_a_(ChickenEntity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks,
                                  float netHeadYaw, float headPitch) {
        // Yaw and pitch arrive in degrees and are scaled by PI/180 to radians, so 90 degrees of
        // yaw becomes about 1.571.
        this.head.field_78795_f = headPitch * ((float) Math.PI / 180F);
        this.head.field_78796_g = netHeadYaw * ((float) Math.PI / 180F);

        // Cuerpo en horizontal.
        this.body.field_78795_f = ((float) Math.PI / 2F);

        // The leg angle is func_76134_b of limbSwing times 0.6662, scaled by 1.4 and by
        // limbSwingAmount, so with limbSwingAmount 0 both legs get 0 whatever limbSwing is; the
        // left leg adds PI to the argument to offset its phase from the right leg.
        this.legRight.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.legLeft.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;

        // When func_233570_aj_() is false the wings follow ageInTicks rather than limbSwing;
        // Math.abs keeps the flap at 0 or above, and the left wing gets the negated value so the
        // two open as mirror images.
        if (entityIn.func_233570_aj_()) {
            this.wingRight.field_78808_h = 0.0F;
            this.wingLeft.field_78808_h = 0.0F;
        } else {
            float wingFlap = Math.abs(MathHelper.func_76134_b(ageInTicks * 0.6662F)) * 1.4F;
            this.wingRight.field_78808_h = wingFlap;
            this.wingLeft.field_78808_h = -wingFlap;
        }

        // This branch runs after the assignments above and overrides them, so the zeroed angles
        // win whenever func_175446_cd() is true; head, body and wings each get a value 4 higher
        // than the else branch gives (19 against 15, 20 against 16, 17 against 13).
        if (entityIn.func_175446_cd()) {
            this.head.field_78795_f = 0.0F;
            this.head.field_78796_g = 0.0F;
            this.legRight.field_78795_f = 0.0F;
            this.legLeft.field_78795_f = 0.0F;
            this.wingRight.field_78808_h = 0.0F;
            this.wingLeft.field_78808_h = 0.0F;

            // Bajamos todo manteniendo la misma base horizontal.
            this.head.field_78797_d = 19.0F;
            this.body.field_78797_d = 20.0F;
            this.wingRight.field_78797_d = 17.0F;
            this.wingLeft.field_78797_d = 17.0F;

            this.legRight.field_78806_j = false;
            this.legLeft.field_78806_j = false;
        } else {
            // Fields keep their last assignment, so restoring the constructor's 15, 16 and 13 and
            // setting the legs back to true here is what undoes the branch above once
            // func_175446_cd() turns false.
            this.head.field_78797_d = 15.0F;
            this.body.field_78797_d = 16.0F;
            this.wingRight.field_78797_d = 13.0F;
            this.wingLeft.field_78797_d = 13.0F;

            this.legRight.field_78806_j = true;
            this.legLeft.field_78806_j = true;
        }
    }
}
