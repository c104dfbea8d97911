// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: fired when a living entity dies; canceling keeps it from dying.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.LivingEntity;
import net.minecraft.util.DamageSource;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingDeathEvent extends LivingEvent {
    /**
     * No getSource here, unlike Forge.
     */
    private final DamageSource source;

    public LivingDeathEvent(LivingEntity entity, DamageSource source) {
        super(entity);
        this.source = source;
    }

}
