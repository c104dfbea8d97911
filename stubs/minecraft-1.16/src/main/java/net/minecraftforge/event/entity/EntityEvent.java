// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: an event about an entity.
package net.minecraftforge.event.entity;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

public class EntityEvent extends Event {
    @Nullable
    private final Entity entity;

    public EntityEvent(@Nullable Entity entity) {
        this.entity = entity;
    }

    @Nullable
    public Entity getEntity() {
        return entity;
    }
}
