// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge: two animals bred (cancel to stop the child; the child can be replaced).
package net.minecraftforge.event.entity.living;

import javax.annotation.Nullable;

import net.minecraft.world.entity.*;
import net.minecraftforge.eventbus.api.*;

@Cancelable
public class BabyEntitySpawnEvent extends Event {
    private final Mob parentA;
    private final Mob parentB;
    @Nullable private AgeableMob child;

    public BabyEntitySpawnEvent(Mob parentA, Mob parentB, @Nullable AgeableMob proposedChild) {
        this.parentA = parentA;
        this.parentB = parentB;
        this.child = proposedChild;
    }

    public Mob getParentA() { return parentA; }
    public Mob getParentB() { return parentB; }
    /**
     * Unlike Forge, there is no setChild to replace the child.
     */
    @Nullable public AgeableMob getChild() { return child; }
}
