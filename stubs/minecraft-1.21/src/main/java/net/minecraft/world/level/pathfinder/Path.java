// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a path to a target (the stand-in's navigation walks it straight).
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

public class Path {
    private final BlockPos target;
    private final float distToTarget;
    private final boolean reached;

    public Path(BlockPos target, float distToTarget, boolean reached) {
        this.target = target;
        this.distToTarget = distToTarget;
        this.reached = reached;
    }

    public BlockPos getTarget() { return target; }
}
