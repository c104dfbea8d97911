// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: an animal a player can tame: owner, sitting.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    private boolean tame;
    private boolean orderedToSit;
    private boolean inSittingPose;
    @Nullable private UUID ownerUUID;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    public boolean isTame() { return tame; }
    public void setTame(boolean tame, boolean applyTamingSideEffects) {
        this.tame = tame;
        if (applyTamingSideEffects) applyTamingSideEffects();
    }
    protected void applyTamingSideEffects() {}

    public void tame(Player player) {
        setTame(true, true);
        // Vanilla also triggers the tame-animal advancement for a server player here; this stub
        // only sets the flag and the owner.
        setOwnerUUID(player.getUUID());
    }

    @Nullable public UUID getOwnerUUID() { return ownerUUID; }
    public void setOwnerUUID(@Nullable UUID id) { this.ownerUUID = id; }
    @Nullable public LivingEntity getOwner() { return ownerUUID == null ? null : level().getPlayerByUUID(ownerUUID); }

    public boolean isOrderedToSit() { return orderedToSit; }
    public void setOrderedToSit(boolean b) { this.orderedToSit = b; }
    public void setInSittingPose(boolean b) { this.inSittingPose = b; }
}
