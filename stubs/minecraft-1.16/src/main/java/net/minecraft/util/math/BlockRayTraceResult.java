// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: where a player's click hit a block.
package net.minecraft.util.math;

import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3d;

public class BlockRayTraceResult {
    private final Direction face;
    private final BlockPos pos;
    private final boolean inside;

    public BlockRayTraceResult(Vector3d hitVec, Direction face, BlockPos pos, boolean inside) {
        this.face = face;
        this.pos = pos;
        this.inside = inside;
    }

    public Direction getFace() {
        return face;
    }

    public BlockPos getPos() {
        return pos;
    }

}
