// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a mob that grows up: age below 0 is a baby, above 0 a breeding cooldown.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    public static final int BABY_START_AGE = -24000;
    protected int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }

    @Nullable public abstract AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner);

    public int getAge() { return age; }
    /**
     * Only stores the age. Vanilla also syncs the baby flag and calls ageBoundaryReached when the
     * age crosses zero.
     */
    public void setAge(int age) { this.age = age; }
    @Override public boolean isBaby() { return age < 0; }
    public void setBaby(boolean baby) { setAge(baby ? BABY_START_AGE : 0); }

    public void ageUp(int seconds) {
        int a = age + seconds * 20;
        if (a > 0) a = 0;
        setAge(a);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (!level().isClientSide && isAlive()) {
            if (age < 0) setAge(age + 1);
            else if (age > 0) setAge(age - 1);
        }
    }
}
