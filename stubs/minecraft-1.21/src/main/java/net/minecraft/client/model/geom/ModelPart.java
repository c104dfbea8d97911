// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a model part: its cubes, named children and pose.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;

import java.util.*;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public void setInitialPose(PartPose pose) { this.initialPose = pose; }

    public void loadPose(PartPose p) {
        x = p.x; y = p.y; z = p.z; xRot = p.xRot; yRot = p.yRot; zRot = p.zRot;
    }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
        render(poseStack, buffer, packedLight, packedOverlay, -1);
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        if (!visible || (cubes.isEmpty() && children.isEmpty())) return;
        poseStack.pushPose();
        translateAndRotate(poseStack);
        for (Cube cube : cubes) cube.compile(poseStack.last(), buffer, packedLight, packedOverlay, color);
        for (ModelPart child : children.values()) child.render(poseStack, buffer, packedLight, packedOverlay, color);
        poseStack.popPose();
    }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        if (xRot != 0 || yRot != 0 || zRot != 0) poseStack.rotateZYX(zRot, yRot, xRot);
    }

    /** Host-facing: this part's own cubes and children by name. */
    public List<Cube> cubes() { return cubes; }
    public Map<String, ModelPart> children() { return children; }

    public static class Cube {
        public final float minX, minY, minZ, maxX, maxY, maxZ;
        public final int texU, texV;
        public final boolean mirror;

        public Cube(int texU, int texV, float minX, float minY, float minZ, float dimX, float dimY, float dimZ,
                    float growX, float growY, float growZ, boolean mirror) {
            this.texU = texU; this.texV = texV; this.mirror = mirror;
            this.minX = minX - growX; this.minY = minY - growY; this.minZ = minZ - growZ;
            this.maxX = minX + dimX + growX; this.maxY = minY + dimY + growY; this.maxZ = minZ + dimZ + growZ;
        }

        /** Sends the cube's eight corners, in model units (1/16), through the pose. */
        public void compile(PoseStack.Pose pose, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
            // This stub sends only the eight corners, each with the cube's texture origin and a
            // zero normal, while Minecraft sends each of the six faces as a quad with its own UVs
            // and normal.
            for (int i = 0; i < 8; i++) {
                float[] p = pose.transform(((i & 1) == 0 ? minX : maxX) / 16.0F,
                        ((i & 2) == 0 ? minY : maxY) / 16.0F, ((i & 4) == 0 ? minZ : maxZ) / 16.0F);
                buffer.addVertex(p[0], p[1], p[2], color, texU, texV, packedOverlay, packedLight, 0, 0, 0);
            }
        }
    }
}
