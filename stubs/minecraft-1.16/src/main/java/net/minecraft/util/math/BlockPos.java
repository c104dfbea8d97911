// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a block position.
package net.minecraft.util.math;

import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3i;

public class BlockPos extends Vector3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    private static final int NUM_XZ_BITS = 26;
    private static final int NUM_Y_BITS = 12;
    private static final long XZ_MASK = (1L << NUM_XZ_BITS) - 1L;
    private static final long Y_MASK = (1L << NUM_Y_BITS) - 1L;

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(double x, double y, double z) {
        super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static BlockPos func_218283_e(long packed) {
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public long func_218275_a() {
        return ((long) func_177958_n() & XZ_MASK) << 38 | ((long) func_177956_o() & Y_MASK) | ((long) func_177952_p() & XZ_MASK) << 12;
    }

    public BlockPos func_177982_a(int x, int y, int z) {
        return x == 0 && y == 0 && z == 0 ? this : new BlockPos(func_177958_n() + x, func_177956_o() + y, func_177952_p() + z);
    }

    public BlockPos func_177972_a(Direction d) {
        return func_177982_a(d.func_82601_c(), d.getYOffset(), d.func_82599_e());
    }

    public BlockPos func_177984_a() {
        return func_177972_a(Direction.UP);
    }

    public BlockPos func_177977_b() {
        return func_177972_a(Direction.DOWN);
    }

    public BlockPos func_177978_c() {
        return func_177972_a(Direction.NORTH);
    }

    public BlockPos func_177968_d() {
        return func_177972_a(Direction.SOUTH);
    }

    public BlockPos func_177976_e() {
        return func_177972_a(Direction.WEST);
    }

    public BlockPos func_177974_f() {
        return func_177972_a(Direction.EAST);
    }
}
