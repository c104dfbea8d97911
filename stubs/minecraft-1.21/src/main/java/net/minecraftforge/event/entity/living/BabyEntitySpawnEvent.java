// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge: two animals bred (cancel to stop the child; the child can be replaced).
package net.minecraftforge.event.entity.living;

import javax.annotation.Nullable;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.*;

@Cancelable
public class BabyEntitySpawnEvent extends Event {
    private final Mob parentA;
    private final Mob parentB;
    @Nullable private final Player causedByPlayer;
    @Nullable private AgeableMob child;

    public BabyEntitySpawnEvent(Mob parentA, Mob parentB, @Nullable AgeableMob proposedChild) {
        this.parentA = parentA;
        this.parentB = parentB;
        this.child = proposedChild;
        Player cause = null;
        if (parentA instanceof Animal a && a.getLoveCause() != null) cause = parentA.level().getPlayerByUUID(a.getLoveCause());
        if (cause == null && parentB instanceof Animal b && b.getLoveCause() != null) cause = parentB.level().getPlayerByUUID(b.getLoveCause());
        this.causedByPlayer = cause;
    }

    public Mob getParentA() { return parentA; }
    public Mob getParentB() { return parentB; }
    @Nullable public Player getCausedByPlayer() { return causedByPlayer; }
    @Nullable public AgeableMob getChild() { return child; }
}
