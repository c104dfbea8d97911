// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: an animal a player can tame: owner, ordered to sit, sitting pose.
package net.minecraft.entity.passive;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityType;
import net.minecraft.world.World;

public abstract class TameableEntity extends AnimalEntity {
    /**
     * Plain fields here; the game keeps owner, tamed and pose in synced entity data.
     */
    @Nullable
    private UUID ownerId;
    private boolean tamed;
    private boolean sitting;
    private boolean sittingPose;

    protected TameableEntity(EntityType<? extends TameableEntity> type, World world) {
        super(type, world);
    }

    @Nullable
    public UUID func_184753_b() {
        return ownerId;
    }

    public void setOwnerId(@Nullable UUID ownerId) {
        this.ownerId = ownerId;
    }

    public boolean func_70909_n() {
        return tamed;
    }

    public void setTamed(boolean tamed) {
        this.tamed = tamed;
    }

    /** Ordered to sit. */
    public boolean func_233685_eM_() {
        return sitting;
    }

    public void func_233687_w_(boolean sitting) {
        this.sitting = sitting;
    }

    public void func_233686_v_(boolean sittingPose) {
        this.sittingPose = sittingPose;
    }
}
