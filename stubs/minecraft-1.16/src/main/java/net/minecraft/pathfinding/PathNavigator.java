// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a plain navigation: each tick the mob walks a bounded step (speed x movement speed) straight toward the target, over the ground.
package net.minecraft.pathfinding;

import javax.annotation.Nullable;

import net.minecraft.entity.*;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.util.math.vector.Vector3d;

public class PathNavigator {
    private final MobEntity entity;
    @Nullable
    private Path currentPath;
    @Nullable
    private Entity targetEntity;
    private double speed;

    public PathNavigator(MobEntity entity) {
        this.entity = entity;
    }

    /**
     * This stub always returns true; the game returns false when it can find no path to the point.
     */
    public boolean func_75492_a(double x, double y, double z, double speed) {
        this.currentPath = new Path(new Vector3d(x, y, z));
        this.targetEntity = null;
        this.speed = speed;
        return true;
    }

    public boolean func_75497_a(Entity target, double speed) {
        func_75492_a(target.func_226277_ct_(), target.func_226278_cu_(), target.func_226281_cx_(), speed);
        this.targetEntity = target;
        return true;
    }

    public void func_75499_g() {
        currentPath = null;
        targetEntity = null;
    }

    public boolean func_75500_f() {
        return currentPath == null || currentPath.isFinished();
    }

    @Nullable
    public Path func_75505_d() {
        return currentPath;
    }

    public void tick() {
        if (func_75500_f()) return;
        if (targetEntity != null) {
            if (!targetEntity.func_70089_S()) {
                func_75499_g();
                return;
            }
            currentPath.setTarget(targetEntity.func_213303_ch());
        }
        Vector3d t = currentPath.getTargetVec();
        double dx = t.field_72450_a - entity.func_226277_ct_();
        double dz = t.field_72449_c - entity.func_226281_cx_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        double step = speed * entity.getAttributeValue(Attributes.MOVEMENT_SPEED);
        if (dist <= step) {
            // Movement is done by setting the position directly, so blocks are never collided
            // with, unlike the game's movement controller.
            entity.func_70107_b(t.field_72450_a, entity.func_226278_cu_(), t.field_72449_c);
            currentPath.finish();
        } else {
            entity.func_70107_b(entity.func_226277_ct_() + dx / dist * step, entity.func_226278_cu_(), entity.func_226281_cx_() + dz / dist * step);
            entity.field_70177_z = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0D);
        }
    }
}
