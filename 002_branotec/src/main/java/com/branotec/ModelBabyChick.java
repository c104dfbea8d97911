/*
 * Builds a chick model for ChickenEntity on a 64 by 64 texture: a 4-unit cube head carrying a
 * beak, a body, two wings, and two thin legs that each carry a flat foot. The two list methods put
 * the head alone in one group and body, legs and wings in the other, while beak and feet are
 * reached only as children. func_225597_a_ sets head yaw and pitch, a fixed quarter turn on the
 * body and alternating leg swing, and writes field_78806_j on the legs from func_175446_cd();
 * unlike the adult chicken model it never sets wing angles or moves any part up or down.
 */
package com.branotec;

import com.google.common.collect.ImmutableList;

import net.minecraft.client.renderer.entity.model.AgeableModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.passive.ChickenEntity;
import net.minecraft.util.math.MathHelper;

public class ModelBabyChick extends AgeableModel<ChickenEntity> {

    private final ModelRenderer head;
    private final ModelRenderer body;
    private final ModelRenderer beak;
    private final ModelRenderer wingRight;
    private final ModelRenderer wingLeft;
    private final ModelRenderer legRight;
    private final ModelRenderer legLeft;

    public ModelBabyChick() {
        // The three arguments go to AgeableModel's constructor, whereas the adult chicken and
        // rooster models rely on the implicit no-argument form.
        super(false, 0.0F, 0.0F);
        this.field_78090_t = 64;
        this.field_78089_u = 64;

        this.head = new ModelRenderer(this, 0, 0);
        // Parts in this model use the six-argument box call, without the trailing 0.0F that the
        // adult model passes.
        this.head.func_228300_a_(-2.0F, -4.0F, -2.0F, 4.0F, 4.0F, 4.0F);
        // Desplazada hacia adelante.
        this.head.func_78793_a(0.0F, 20.7F, -2.5F);

        this.beak = new ModelRenderer(this, 16, 0);
        this.beak.func_228300_a_(-1.0F, -2.5F, -3.0F, 2.0F, 1.0F, 1.0F);
        this.head.func_78792_a(this.beak);

        this.body = new ModelRenderer(this, 0, 12);
        // Cuerpo algo más alto que ancho.
        this.body.func_228300_a_(-4.0F, -4.5F, -3.5F, 8.0F, 9.0F, 7.0F);
        this.body.func_78793_a(0.0F, 19.0F, 0.0F);

        this.wingRight = new ModelRenderer(this, 34, 0);
        this.wingRight.func_228300_a_(-1.0F, -2.0F, -3.0F, 1.0F, 4.0F, 6.0F);
        this.wingRight.func_78793_a(-4.0F, 19.0F, 0.0F);

        this.wingLeft = new ModelRenderer(this, 34, 0);
        // Only the left wing sets field_78809_i, and it does so before its box call; its box
        // starts at x 0 rather than -1, so with pivot 4 it spans 4 to 5 while the right wing spans
        // -5 to -4, just outside the 8-wide body at plus or minus 4.
        this.wingLeft.field_78809_i = true;
        this.wingLeft.func_228300_a_(0.0F, -2.0F, -3.0F, 1.0F, 4.0F, 6.0F);
        this.wingLeft.func_78793_a(4.0F, 19.0F, 0.0F);

        this.legRight = new ModelRenderer(this, 0, 32);
        this.legRight.func_228300_a_(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F);
        // The foot is a child of the leg rather than a list entry, with a 0.2-thick box starting
        // 4.8 down, so it ends at 5.0, the bottom of the 5-tall leg, and takes the leg's swing.
        ModelRenderer legRightFoot = new ModelRenderer(this, 8, 32);
        legRightFoot.func_228300_a_(-1.5F, 4.8F, -2.5F, 3.0F, 0.2F, 3.0F);
        this.legRight.func_78792_a(legRightFoot);
        this.legRight.func_78793_a(-2.0F, 19.0F, 1.0F);

        this.legLeft = new ModelRenderer(this, 0, 32);
        this.legLeft.func_228300_a_(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F);
        ModelRenderer legLeftFoot = new ModelRenderer(this, 8, 32);
        legLeftFoot.func_228300_a_(-1.5F, 4.8F, -2.5F, 3.0F, 0.2F, 3.0F);
        this.legLeft.func_78792_a(legLeftFoot);
        // The legs sit at x -2 and 2, mirrored about the centre line, both at y 19 and z 1.
        this.legLeft.func_78793_a(2.0F, 19.0F, 1.0F);
    }

    @Override
    public void func_225597_a_(ChickenEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                                  float netHeadYaw, float headPitch) {
        // Same degree-to-radian scaling by PI/180 as the adult model, so 45 degrees of pitch gives
        // about 0.785.
        this.head.field_78795_f = headPitch * ((float) Math.PI / 180F);
        this.head.field_78796_g = netHeadYaw * ((float) Math.PI / 180F);
        // The body's quarter turn of PI/2, about 1.571, is rewritten on every call rather than set
        // once in the constructor.
        this.body.field_78795_f = ((float) Math.PI / 2F);

        // The same alternating formula as the adult model, with the left leg's argument offset by
        // PI; both are 0 whenever limbSwingAmount is 0.
        this.legRight.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.legLeft.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;

        // Only field_78806_j depends on func_175446_cd() here; the leg angles computed above are
        // kept in both branches, and since both branches write the flag it follows the condition
        // on every call.
        if (entity.func_175446_cd()) {
            this.legRight.field_78806_j = false;
            this.legLeft.field_78806_j = false;
        } else {
            this.legRight.field_78806_j = true;
            this.legLeft.field_78806_j = true;
        }
    }

    @Override
    protected Iterable<ModelRenderer> func_225602_a_() {
        // Only the head is in this group; the beak comes with it as a child.
        return ImmutableList.of(this.head);
    }

    @Override
    protected Iterable<ModelRenderer> func_225600_b_() {
        // The feet are children of the legs, so they are drawn through them and need no entries of
        // their own.
        return ImmutableList.of(this.body, this.legRight, this.legLeft, this.wingRight, this.wingLeft);
    }
}
