// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a model part holding its boxes, children, pivot and angles.
package net.minecraft.client.renderer.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import java.util.*;

public class ModelRenderer {
    private float textureWidth;
    private float textureHeight;
    private int textureOffsetX;
    private int textureOffsetY;
    /** rotationPointX, Y, Z */
    public float field_78800_c;
    public float field_78797_d;
    public float field_78798_e;
    /** rotateAngleX, Y, Z */
    public float field_78795_f;
    public float field_78796_g;
    public float field_78808_h;
    /** mirror */
    public boolean field_78809_i;
    /** showModel */
    public boolean field_78806_j = true;
    /** cubeList */
    public final List<ModelBox> field_78804_l = new ArrayList<>();
    /** childModels */
    public final List<ModelRenderer> field_78805_m = new ArrayList<>();

    public ModelRenderer(Model model) {
        this.textureWidth = model.field_78090_t;
        this.textureHeight = model.field_78089_u;
    }

    public ModelRenderer(Model model, int texOffX, int texOffY) {
        this(model);
        this.func_78784_a(texOffX, texOffY);
    }

    /** setTextureOffset */
    public ModelRenderer func_78784_a(int x, int y) {
        this.textureOffsetX = x;
        this.textureOffsetY = y;
        return this;
    }

    /** setRotationPoint */
    public void func_78793_a(float x, float y, float z) {
        this.field_78800_c = x;
        this.field_78797_d = y;
        this.field_78798_e = z;
    }

    /** addChild */
    public void func_78792_a(ModelRenderer child) {
        this.field_78805_m.add(child);
    }

    /** addBox(x, y, z, width, height, depth) */
    public ModelRenderer func_228300_a_(float x, float y, float z, float width, float height, float depth) {
        field_78804_l.add(new ModelBox(textureOffsetX, textureOffsetY, x, y, z, width, height, depth, 0.0F,
                field_78809_i, textureWidth, textureHeight));
        return this;
    }

    /** addBox(x, y, z, width, height, depth, delta) */
    public void func_228301_a_(float x, float y, float z, float width, float height, float depth, float delta) {
        field_78804_l.add(new ModelBox(textureOffsetX, textureOffsetY, x, y, z, width, height, depth, delta,
                field_78809_i, textureWidth, textureHeight));
    }

    /** render(matrixStack, buffer, light, overlay, red, green, blue, alpha): this part's boxes, then its children */
    public void func_228309_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {
        if (!field_78806_j || (field_78804_l.isEmpty() && field_78805_m.isEmpty())) {
            return;
        }
        matrixStack.func_227860_a_();
        // Only moves to the pivot; Minecraft also rotates by rotateAngleZ, then Y, then X here, so
        // angles set on a part change nothing in this stub.
        matrixStack.func_227861_a_(field_78800_c / 16.0F, field_78797_d / 16.0F, field_78798_e / 16.0F);
        for (ModelBox box : field_78804_l) {
            // Hands each box whole to the buffer; Minecraft's IVertexBuilder has no such method,
            // and the part writes each face's vertices itself.
            buffer.addBox(matrixStack.func_227866_c_(), this, box, packedLight, packedOverlay, red, green, blue, alpha);
        }
        for (ModelRenderer child : field_78805_m) {
            child.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        matrixStack.func_227865_b_();
    }

    /** A box in model pixels: corners (posX1..posZ2), texture offset, grow delta, mirror, texture size. */
    public static class ModelBox {
        public final float posX1, posY1, posZ1, posX2, posY2, posZ2;
        public final int texOffX, texOffY;
        public final float delta;
        public final boolean mirror;
        public final float texWidth, texHeight;

        public ModelBox(int texOffX, int texOffY, float x, float y, float z, float width, float height, float depth,
                        float delta, boolean mirror, float texWidth, float texHeight) {
            this.posX1 = x;
            this.posY1 = y;
            this.posZ1 = z;
            this.posX2 = x + width;
            this.posY2 = y + height;
            this.posZ2 = z + depth;
            this.texOffX = texOffX;
            this.texOffY = texOffY;
            this.delta = delta;
            this.mirror = mirror;
            this.texWidth = texWidth;
            this.texHeight = texHeight;
        }
    }
}
