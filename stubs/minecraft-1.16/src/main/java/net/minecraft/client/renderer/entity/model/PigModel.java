// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the pig model (a quadruped with a snout).
package net.minecraft.client.renderer.entity.model;

import java.util.List;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class PigModel<T extends Entity> extends AgeableModel<T> {
    private static final int LEG_HEIGHT = 6;
    private final ModelRenderer head;
    private final ModelRenderer body;
    private final ModelRenderer legBackRight;
    private final ModelRenderer legBackLeft;
    private final ModelRenderer legFrontRight;
    private final ModelRenderer legFrontLeft;

    public PigModel() {
        this(0.0F);
    }

    public PigModel(float scale) {
        super(false, 4.0F, 4.0F, 2.0F, 2.0F, 24.0F);
        head = new ModelRenderer(this, 0, 0);
        head.func_228301_a_(-4.0F, -4.0F, -8.0F, 8.0F, 8.0F, 8.0F, scale);
        head.func_78793_a(0.0F, 18 - LEG_HEIGHT, -6.0F);
        head.func_78784_a(16, 16).func_228301_a_(-2.0F, 0.0F, -9.0F, 4.0F, 3.0F, 1.0F, scale);
        body = new ModelRenderer(this, 28, 8);
        body.func_228301_a_(-5.0F, -10.0F, -7.0F, 10.0F, 16.0F, 8.0F, scale);
        body.func_78793_a(0.0F, 17 - LEG_HEIGHT, 2.0F);
        legBackRight = leg(-3.0F, 7.0F, scale);
        legBackLeft = leg(3.0F, 7.0F, scale);
        legFrontRight = leg(-3.0F, -5.0F, scale);
        legFrontLeft = leg(3.0F, -5.0F, scale);
    }

    private ModelRenderer leg(float x, float z, float scale) {
        ModelRenderer leg = new ModelRenderer(this, 0, 16);
        leg.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, LEG_HEIGHT, 4.0F, scale);
        leg.func_78793_a(x, 24 - LEG_HEIGHT, z);
        return leg;
    }

    @Override
    protected Iterable<ModelRenderer> func_225602_a_() {
        return List.of(head);
    }

    @Override
    protected Iterable<ModelRenderer> func_225600_b_() {
        return List.of(body, legBackRight, legBackLeft, legFrontRight, legFrontLeft);
    }

    @Override
    public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.field_78795_f = headPitch * ((float) Math.PI / 180F);
        head.field_78796_g = netHeadYaw * ((float) Math.PI / 180F);
        body.field_78795_f = (float) Math.PI / 2F;
        float swing = (float) Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        float counter = (float) Math.cos(limbSwing * 0.6662F + Math.PI) * 1.4F * limbSwingAmount;
        legBackRight.field_78795_f = swing;
        legBackLeft.field_78795_f = counter;
        legFrontRight.field_78795_f = counter;
        legFrontLeft.field_78795_f = swing;
    }
}
