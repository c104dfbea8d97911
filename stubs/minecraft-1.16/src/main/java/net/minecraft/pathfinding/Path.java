// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a path: here a straight line to its target.
package net.minecraft.pathfinding;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;

public class Path {
    private Vector3d target;
    private boolean finished;

    public Path(Vector3d target) {
        this.target = target;
    }

    public Vector3d getTargetVec() {
        return target;
    }

    void setTarget(Vector3d target) {
        this.target = target;
    }

    public BlockPos getTarget() {
        return new BlockPos(target.field_72450_a, target.field_72448_b, target.field_72449_c);
    }

    public boolean isFinished() {
        return finished;
    }

    void finish() {
        finished = true;
    }
}
