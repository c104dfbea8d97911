// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a plain navigation: walks straight toward its target, a bounded step per tick.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    @Nullable private Vec3 target;
    @Nullable private Path path;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) { this.mob = mob; this.level = level; }

    public boolean moveTo(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.path = new Path(BlockPos.containing(x, y, z), (float) mob.position().distanceTo(target), true);
        this.speedModifier = speed;
        // Always true here; Minecraft returns false when no path can be found.
        return true;
    }

    public boolean moveTo(Entity entity, double speed) { return moveTo(entity.getX(), entity.getY(), entity.getZ(), speed); }

    public boolean isDone() { return target == null; }
    public void stop() { target = null; path = null; }
    @Nullable public Path getPath() { return path; }

    /** Walks one step (movement speed x speed modifier) toward the target; done on arrival. */
    public void tick() {
        if (target == null) return;
        Vec3 pos = mob.position();
        Vec3 delta = target.subtract(pos);
        double dist = delta.length();
        double step = mob.getSpeed() * speedModifier;
        if (dist <= step || dist < 1.0E-3) {
            mob.setPos(target);
            stop();
        } else {
            // Moves straight through blocks by setting position; Minecraft follows a computed path
            // using the mob's move control.
            mob.setPos(pos.add(delta.scale(step / dist)));
            mob.setYRot((float) (Math.toDegrees(Math.atan2(delta.z, delta.x)) - 90.0));
        }
    }
}
