// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: an integer position.
package net.minecraft.util.math.vector;

public class Vector3i implements Comparable<Vector3i> {
    private final int x;
    private final int y;
    private final int z;

    public Vector3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int func_177958_n() {
        return x;
    }

    public int func_177956_o() {
        return y;
    }

    public int func_177952_p() {
        return z;
    }

    public double func_177951_i(Vector3i to) {
        double dx = x - to.x;
        double dy = y - to.y;
        double dz = z - to.z;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public int compareTo(Vector3i o) {
        if (y != o.y) return y - o.y;
        return z != o.z ? z - o.z : x - o.x;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vector3i v && x == v.x && y == v.y && z == v.z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        // Prints [x, y, z]; Minecraft builds the text with Guava's toStringHelper, giving for
        // example BlockPos{x=1, y=2, z=3}.
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
