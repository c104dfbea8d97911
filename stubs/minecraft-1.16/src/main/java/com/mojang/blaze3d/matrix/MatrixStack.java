// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: pose stack (translation and scale only; rotations are not rebuilt).
package com.mojang.blaze3d.matrix;

import java.util.*;

public class MatrixStack {
    private final Deque<Entry> stack = new ArrayDeque<>();

    public MatrixStack() {
        stack.addLast(new Entry(0, 0, 0, 1, 1, 1));
    }

    /** translate */
    public void func_227861_a_(double x, double y, double z) {
        Entry e = stack.removeLast();
        stack.addLast(new Entry(e.x + e.scaleX * x, e.y + e.scaleY * y, e.z + e.scaleZ * z, e.scaleX, e.scaleY, e.scaleZ));
    }

    /** scale */
    public void func_227862_a_(float x, float y, float z) {
        Entry e = stack.removeLast();
        stack.addLast(new Entry(e.x, e.y, e.z, e.scaleX * x, e.scaleY * y, e.scaleZ * z));
    }

    /** push */
    public void func_227860_a_() {
        stack.addLast(stack.getLast());
    }

    /** pop */
    public void func_227865_b_() {
        stack.removeLast();
    }

    /** getLast */
    public Entry func_227866_c_() {
        return stack.getLast();
    }

    public record Entry(double x, double y, double z, float scaleX, float scaleY, float scaleZ) {}
}
