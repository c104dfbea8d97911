// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: an animal in love walks to a mate in love of its class and, after 60 ticks close by, they breed.
package net.minecraft.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.world.server.ServerWorld;

public class BreedGoal extends Goal {
    protected final AnimalEntity animal;
    private final double moveSpeed;
    @Nullable
    protected AnimalEntity targetMate;
    private int spawnBabyDelay;

    public BreedGoal(AnimalEntity animal, double speed) {
        this.animal = animal;
        this.moveSpeed = speed;
        func_220684_a(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean func_75250_a() {
        if (!animal.func_70880_s()) return false;
        targetMate = getNearbyMate();
        return targetMate != null;
    }

    @Override
    public boolean func_75253_b() {
        return targetMate.func_70089_S() && targetMate.func_70880_s() && spawnBabyDelay < 60;
    }

    @Override
    public void func_75251_c() {
        targetMate = null;
        spawnBabyDelay = 0;
    }

    @Override
    public void func_75246_d() {
        animal.func_70671_ap().func_75650_a(targetMate.func_226277_ct_(), targetMate.func_226278_cu_(), targetMate.func_226281_cx_(), 10.0F, 40.0F);
        animal.func_70661_as().func_75497_a(targetMate, moveSpeed);
        if (++spawnBabyDelay >= 60 && animal.func_70068_e(targetMate) < 9.0D && animal.field_70170_p instanceof ServerWorld world) {
            animal.spawnBabyFromBreeding(world, targetMate);
        }
    }

    @Nullable
    private AnimalEntity getNearbyMate() {
        AnimalEntity nearest = null;
        double best = Double.MAX_VALUE;
        // The mate is the nearest animal of the same class, in love, within the box grown by 8
        // blocks; unlike Minecraft, which also needs the mate in line of sight, this stub checks
        // no line of sight.
        for (AnimalEntity other : animal.field_70170_p.func_217357_a(animal.getClass(), animal.func_174813_aQ().func_186662_g(8.0D))) {
            double d = animal.func_70068_e(other);
            if (animal.canMateWith(other) && d < best) {
                best = d;
                nearest = other;
            }
        }
        return nearest;
    }
}
