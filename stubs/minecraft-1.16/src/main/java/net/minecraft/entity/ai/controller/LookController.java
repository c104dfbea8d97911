// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: turns a mob's head toward a point.
package net.minecraft.entity.ai.controller;

import net.minecraft.entity.MobEntity;

public class LookController {
    private final MobEntity mob;
    private boolean isLooking;
    private double posX;
    private double posZ;

    public LookController(MobEntity mob) {
        this.mob = mob;
    }

    /**
     * Ignores y and the turn limits; Minecraft turns yaw and pitch gradually.
     */
    public void func_75650_a(double x, double y, double z, float deltaYaw, float deltaPitch) {
        this.posX = x;
        this.posZ = z;
        this.isLooking = true;
    }

    public void tick() {
        if (!isLooking) return;
        isLooking = false;
        mob.field_70759_as = (float) (Math.toDegrees(Math.atan2(posZ - mob.func_226281_cx_(), posX - mob.func_226277_ct_())) - 90.0D);
    }
}
