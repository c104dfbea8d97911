// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: building and combining shapes (boolean ops cell by cell over the boxes' edges).
package net.minecraft.world.phys.shapes;

import java.util.*;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    private Shapes() {}

    public static VoxelShape empty() { return EMPTY; }
    public static VoxelShape block() { return BLOCK; }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        if (x1 > x2 || y1 > y2 || z1 > z2) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        // Only exactly equal bounds give the empty shape, while Minecraft also treats sizes within
        // a tiny epsilon as empty.
        if (x1 == x2 || y1 == y2 || z1 == z2) return EMPTY;
        return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }

    public static VoxelShape or(VoxelShape first, VoxelShape... others) {
        VoxelShape s = first;
        for (VoxelShape o : others) s = or(s, o);
        return s;
    }

    public static VoxelShape or(VoxelShape a, VoxelShape b) { return join(a, b, BooleanOp.OR); }

    public static VoxelShape join(VoxelShape a, VoxelShape b, BooleanOp op) {
        if (op.apply(false, false)) throw new IllegalArgumentException("Cannot join an infinite shape");
        TreeSet<Double> xs = new TreeSet<>(), ys = new TreeSet<>(), zs = new TreeSet<>();
        for (VoxelShape s : new VoxelShape[]{a, b}) {
            for (AABB box : s.toAabbs()) {
                xs.add(box.minX); xs.add(box.maxX); ys.add(box.minY); ys.add(box.maxY); zs.add(box.minZ); zs.add(box.maxZ);
            }
        }
        Double[] x = xs.toArray(new Double[0]), y = ys.toArray(new Double[0]), z = zs.toArray(new Double[0]);
        List<AABB> cells = new ArrayList<>();
        for (int i = 0; i + 1 < x.length; i++) {
            for (int j = 0; j + 1 < y.length; j++) {
                int start = -1;
                for (int k = 0; k + 1 <= z.length; k++) {
                    boolean in = false;
                    if (k + 1 < z.length) {
                        double cx = (x[i] + x[i + 1]) / 2, cy = (y[j] + y[j + 1]) / 2, cz = (z[k] + z[k + 1]) / 2;
                        in = op.apply(a.containsPoint(cx, cy, cz), b.containsPoint(cx, cy, cz));
                    }
                    if (in && start < 0) start = k;
                    // Cells are merged only along z, so the result can hold more boxes than
                    // Minecraft's optimized join would.
                    if (!in && start >= 0) { cells.add(new AABB(x[i], y[j], z[start], x[i + 1], y[j + 1], z[k])); start = -1; }
                }
            }
        }
        return cells.isEmpty() ? EMPTY : new VoxelShape(cells);
    }
}
