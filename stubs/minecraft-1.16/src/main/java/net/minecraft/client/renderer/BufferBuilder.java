// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: buffer that keeps the model boxes drawn into it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import java.util.*;
import net.minecraft.client.renderer.model.ModelRenderer;

public class BufferBuilder implements IVertexBuilder {
    private final List<DrawnBox> boxes = new ArrayList<>();

    @Override
    public void addBox(MatrixStack.Entry pose, ModelRenderer part, ModelRenderer.ModelBox box, int light, int overlay,
                       float red, float green, float blue, float alpha) {
        boxes.add(new DrawnBox(pose, part, box, part.field_78795_f, part.field_78796_g, part.field_78808_h,
                light, overlay, red, green, blue, alpha));
    }

    public List<DrawnBox> getBoxes() {
        return Collections.unmodifiableList(boxes);
    }

    /** A box as drawn: the pose, its part with the part's angles at that moment, light, overlay and colour. */
    public record DrawnBox(MatrixStack.Entry pose, ModelRenderer part, ModelRenderer.ModelBox box,
                           float rotateAngleX, float rotateAngleY, float rotateAngleZ, int light, int overlay,
                           float red, float green, float blue, float alpha) {}
}
