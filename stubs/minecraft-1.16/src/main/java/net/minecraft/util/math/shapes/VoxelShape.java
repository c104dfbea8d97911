// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a block shape, in block units: a point test and its bounds.
package net.minecraft.util.math.shapes;

import javax.annotation.Nullable;

import net.minecraft.util.math.AxisAlignedBB;

/**
 * Minecraft's VoxelShape is abstract, over voxel grids; this stub is one final box plus a point
 * test.
 */
public final class VoxelShape {
    interface Inside {
        boolean test(double x, double y, double z);
    }

    @Nullable
    private final AxisAlignedBB bounds;
    private final Inside inside;

    VoxelShape(@Nullable AxisAlignedBB bounds, Inside inside) {
        this.bounds = bounds;
        this.inside = inside;
    }

    public boolean contains(double x, double y, double z) {
        return bounds != null && inside.test(x, y, z);
    }

    public boolean isEmpty() {
        return bounds == null;
    }

    public AxisAlignedBB getBoundingBox() {
        if (bounds == null) throw new UnsupportedOperationException("No bounds for empty shape.");
        return bounds;
    }

    @Override
    public String toString() {
        return bounds == null ? "empty" : "shape" + bounds;
    }
}
