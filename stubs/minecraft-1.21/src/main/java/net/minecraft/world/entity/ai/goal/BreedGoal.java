// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: an animal in love walks to a partner in love and, after a while near it, breeds.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;

public class BreedGoal extends Goal {
    protected final Animal animal;
    @Nullable protected Animal partner;
    private final double speedModifier;
    private int loveTime;

    public BreedGoal(Animal animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!animal.isInLove()) return false;
        partner = getFreePartner();
        return partner != null;
    }

    @Override
    public boolean canContinueToUse() { return partner.isAlive() && partner.isInLove() && loveTime < 60; }

    @Override
    public void stop() { partner = null; loveTime = 0; }

    @Override
    public void tick() {
        animal.getLookControl().setLookAt(partner);
        animal.getNavigation().moveTo(partner, speedModifier);
        if (++loveTime >= adjustedTickDelay(60) && animal.distanceToSqr(partner) < 9.0) animal.spawnChildFromBreeding((ServerLevel) animal.level(), partner);
    }

    @Nullable
    private Animal getFreePartner() {
        Animal best = null;
        double bestSq = Double.MAX_VALUE;
        // Looks only for the animal's own class; vanilla also has a constructor that takes the
        // partner class to look for.
        for (Animal other : animal.level().getEntitiesOfClass(animal.getClass(), animal.getBoundingBox().inflate(8.0))) {
            if (animal.canMate(other) && animal.distanceToSqr(other) < bestSq) { best = other; bestSq = animal.distanceToSqr(other); }
        }
        return best;
    }
}
