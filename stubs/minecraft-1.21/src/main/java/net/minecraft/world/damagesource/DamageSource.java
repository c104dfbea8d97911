// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the cause of some damage.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable private final Entity causingEntity;

    public DamageSource(Holder<DamageType> type) { this(type, null); }
    public DamageSource(Holder<DamageType> type, @Nullable Entity causingEntity) { this.type = type; this.causingEntity = causingEntity; }

    @Nullable public Entity getEntity() { return causingEntity; }
}
