// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the six directions.
package net.minecraft.core;

import java.util.*;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, "down", Axis.Y, 0, -1, 0),
    UP(1, -1, "up", Axis.Y, 0, 1, 0),
    NORTH(2, 2, "north", Axis.Z, 0, 0, -1),
    SOUTH(3, 0, "south", Axis.Z, 0, 0, 1),
    WEST(4, 1, "west", Axis.X, -1, 0, 0),
    EAST(5, 3, "east", Axis.X, 1, 0, 0);

    private final int data3d, data2d;
    private final String name;
    private final Axis axis;
    private final int stepX, stepY, stepZ;

    Direction(int data3d, int data2d, String name, Axis axis, int x, int y, int z) {
        this.data3d = data3d; this.data2d = data2d; this.name = name; this.axis = axis;
        this.stepX = x; this.stepY = y; this.stepZ = z;
    }

    public Axis getAxis() { return axis; }
    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }
    public String getName() { return name; }
    @Override public String getSerializedName() { return name; }

    public Direction getOpposite() { return values()[data3d ^ 1]; }

    public Direction getClockWise() {
        return switch (this) {
            case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public Direction getCounterClockWise() {
        return switch (this) {
            case NORTH -> WEST; case WEST -> SOUTH; case SOUTH -> EAST; case EAST -> NORTH;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};

    /**
     * Negative values wrap with floorMod here, so -1 gives EAST; vanilla takes the absolute
     * remainder and gives WEST.
     */
    public static Direction from2DDataValue(int value) { return BY_2D[Math.floorMod(value, 4)]; }
    public static Direction fromYRot(double yRot) { return from2DDataValue((int) Math.floor(yRot / 90.0 + 0.5) & 3); }
    public float toYRot() { return (float) ((data2d & 3) * 90); }

    public enum Axis {
        X, Y, Z;
    }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);
        private final List<Direction> faces;
        Plane(Direction... faces) { this.faces = List.of(faces); }
        /**
         * A null direction throws NullPointerException from List.contains here; vanilla returns
         * false.
         */
        public boolean test(Direction d) { return faces.contains(d); }
        @Override public Iterator<Direction> iterator() { return faces.iterator(); }
    }
}
