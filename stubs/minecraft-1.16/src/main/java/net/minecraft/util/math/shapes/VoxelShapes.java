// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: makes and combines shapes.
package net.minecraft.util.math.shapes;

import net.minecraft.util.math.AxisAlignedBB;

public final class VoxelShapes {
    private static final VoxelShape EMPTY = new VoxelShape(null, (x, y, z) -> false);
    private static final VoxelShape FULL_CUBE = func_197873_a(0, 0, 0, 1, 1, 1);

    public static VoxelShape func_197880_a() {
        return EMPTY;
    }

    public static VoxelShape fullCube() {
        return FULL_CUBE;
    }

    public static VoxelShape func_197873_a(double x1, double y1, double z1, double x2, double y2, double z2) {
        if (x2 - x1 < 1.0E-7D || y2 - y1 < 1.0E-7D || z2 - z1 < 1.0E-7D) return EMPTY;
        AxisAlignedBB box = new AxisAlignedBB(x1, y1, z1, x2, y2, z2);
        return new VoxelShape(box, box::contains);
    }

    public static VoxelShape func_197872_a(VoxelShape a, VoxelShape b) {
        return func_197878_a(a, b, IBooleanFunction.OR);
    }

    public static VoxelShape func_216384_a(VoxelShape first, VoxelShape... others) {
        VoxelShape shape = first;
        for (VoxelShape s : others) shape = func_197872_a(shape, s);
        return shape;
    }

    public static VoxelShape func_197878_a(VoxelShape a, VoxelShape b, IBooleanFunction fn) {
        if (fn.apply(false, false)) throw new IllegalArgumentException("Function yields an infinite shape");
        AxisAlignedBB bounds = null;
        if (!a.isEmpty() && (fn.apply(true, false) || fn.apply(true, true))) bounds = a.getBoundingBox();
        if (!b.isEmpty() && (fn.apply(false, true) || fn.apply(true, true))) {
            bounds = bounds == null ? b.getBoundingBox() : bounds.union(b.getBoundingBox());
        }
        if (bounds == null) return EMPTY;
        // Each point query here asks both operands again; the game instead builds one merged,
        // simplified voxel shape at this point.
        return new VoxelShape(bounds, (x, y, z) -> fn.apply(a.contains(x, y, z), b.contains(x, y, z)));
    }
}
