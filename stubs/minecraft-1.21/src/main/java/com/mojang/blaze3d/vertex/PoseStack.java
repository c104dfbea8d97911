// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a stack of 4x4 transforms (row-major), for models and screens.
package com.mojang.blaze3d.vertex;

import java.util.*;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1}));
    }

    public void pushPose() { poses.push(new Pose(last().m.clone())); }
    public void popPose() { poses.pop(); }
    public Pose last() { return poses.peek(); }

    public void translate(double x, double y, double z) { translate((float) x, (float) y, (float) z); }
    public void translate(float x, float y, float z) { last().mul(new float[] {1, 0, 0, x, 0, 1, 0, y, 0, 0, 1, z, 0, 0, 0, 1}); }
    /**
     * Scales only positions; Minecraft also scales the normal matrix.
     */
    public void scale(float x, float y, float z) { last().mul(new float[] {x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1}); }

    /** Host-facing: rotations in radians, applied Z then Y then X as ModelPart does. */
    public void rotateZYX(float zRot, float yRot, float xRot) {
        if (zRot != 0) rot(zRot, 0, 1);
        if (yRot != 0) rot(yRot, 2, 0);
        if (xRot != 0) rot(xRot, 1, 2);
    }

    private void rot(float a, int i, int j) {
        float[] r = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
        float c = (float) Math.cos(a), s = (float) Math.sin(a);
        r[i * 4 + i] = c; r[i * 4 + j] = -s; r[j * 4 + i] = s; r[j * 4 + j] = c;
        last().mul(r);
    }

    public static final class Pose {
        /**
         * Row-major position matrix only, with no normal matrix as Minecraft's Pose keeps.
         */
        final float[] m;

        Pose(float[] m) { this.m = m; }

        void mul(float[] b) {
            float[] r = new float[16];
            for (int i = 0; i < 4; i++)
                for (int j = 0; j < 4; j++)
                    for (int k = 0; k < 4; k++) r[i * 4 + j] += m[i * 4 + k] * b[k * 4 + j];
            System.arraycopy(r, 0, m, 0, 16);
        }

        /** Host-facing: the point (x, y, z) in this pose. */
        public float[] transform(float x, float y, float z) {
            return new float[] {
                m[0] * x + m[1] * y + m[2] * z + m[3],
                m[4] * x + m[5] * y + m[6] * z + m[7],
                m[8] * x + m[9] * y + m[10] * z + m[11]};
        }
    }
}
