// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the six directions.
package net.minecraft.util;

/**
 * Offsets, horizontal indices, the yaw lookup, rotations and serialized names follow the game, but
 * toString gives the upper-case constant, NORTH rather than north, which also shows in the
 * rotation exceptions, and Axis is a bare enum.
 */
public enum Direction implements IStringSerializable {
    DOWN(-1, 0, -1, 0, Axis.Y), UP(-1, 0, 1, 0, Axis.Y), NORTH(2, 0, 0, -1, Axis.Z),
    SOUTH(0, 0, 0, 1, Axis.Z), WEST(1, -1, 0, 0, Axis.X), EAST(3, 1, 0, 0, Axis.X);

    private static final Direction[] BY_HORIZONTAL_INDEX = {SOUTH, WEST, NORTH, EAST};
    private final int horizontalIndex;
    private final int x;
    private final int y;
    private final int z;
    private final Axis axis;

    Direction(int horizontalIndex, int x, int y, int z, Axis axis) {
        this.horizontalIndex = horizontalIndex;
        this.x = x;
        this.y = y;
        this.z = z;
        this.axis = axis;
    }

    public static Direction func_176731_b(int horizontalIndex) {
        return BY_HORIZONTAL_INDEX[Math.abs(horizontalIndex % BY_HORIZONTAL_INDEX.length)];
    }

    /** The horizontal direction an entity with this yaw faces. */
    public static Direction fromAngle(double angle) {
        return func_176731_b((int) Math.floor(angle / 90.0D + 0.5D) & 3);
    }

    public Direction func_176734_d() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    /** Clockwise (seen from above). */
    public Direction func_176746_e() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public Direction func_176735_f() {
        return switch (this) {
            case NORTH -> WEST;
            case EAST -> NORTH;
            case SOUTH -> EAST;
            case WEST -> SOUTH;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }

    public Axis func_176740_k() {
        return axis;
    }

    public float func_185119_l() {
        return (float) ((horizontalIndex & 3) * 90);
    }

    public int func_82601_c() {
        return x;
    }

    public int getYOffset() {
        return y;
    }

    public int func_82599_e() {
        return z;
    }

    @Override
    public String func_176610_l() {
        return name().toLowerCase();
    }

    public enum Axis {
        X, Y, Z
    }
}
