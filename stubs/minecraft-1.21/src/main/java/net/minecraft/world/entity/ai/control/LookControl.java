// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: where a mob looks.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    protected final Mob mob;
    protected double wantedX, wantedY, wantedZ;
    protected int lookAtCooldown;

    public LookControl(Mob mob) { this.mob = mob; }

    public void setLookAt(double x, double y, double z, float deltaYaw, float deltaPitch) {
        wantedX = x; wantedY = y; wantedZ = z;
        lookAtCooldown = 2;
    }

    public void setLookAt(double x, double y, double z) { setLookAt(x, y, z, 10.0F, 40.0F); }
    public void setLookAt(Entity e) { setLookAt(e.getX(), e.getY() + e.getBbHeight() * 0.85, e.getZ()); }
    public void setLookAt(Vec3 v) { setLookAt(v.x, v.y, v.z); }

    /** Turns the head toward the wanted point while looking. */
    public void tick() {
        if (lookAtCooldown > 0) {
            lookAtCooldown--;
            double dx = wantedX - mob.getX(), dz = wantedZ - mob.getZ();
            // Snaps head yaw at once; Minecraft turns it gradually, limited by deltaYaw, and turns
            // pitch too.
            mob.yHeadRot = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        }
    }
}
