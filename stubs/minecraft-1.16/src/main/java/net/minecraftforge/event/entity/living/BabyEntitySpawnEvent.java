// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: fired when two animals breed, before the baby is added; canceling stops the birth.
package net.minecraftforge.event.entity.living;

import javax.annotation.Nullable;

import net.minecraft.entity.*;
import net.minecraftforge.eventbus.api.*;

@Cancelable
public class BabyEntitySpawnEvent extends Event {
    private final MobEntity parentA;
    private final MobEntity parentB;
    /**
     * Unlike Forge, there is no setChild, so listeners can't swap the baby.
     */
    @Nullable
    private AgeableEntity child;

    public BabyEntitySpawnEvent(MobEntity parentA, MobEntity parentB, @Nullable AgeableEntity proposedChild) {
        this.parentA = parentA;
        this.parentB = parentB;
        this.child = proposedChild;
    }

    public MobEntity getParentA() {
        return parentA;
    }

    public MobEntity getParentB() {
        return parentB;
    }

    @Nullable
    public AgeableEntity getChild() {
        return child;
    }

}
