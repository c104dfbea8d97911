// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the mooshroom, a kind of cow.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityType;
import net.minecraft.world.World;

public class MooshroomEntity extends CowEntity {
    public MooshroomEntity(EntityType<? extends MooshroomEntity> type, World world) {
        super(type, world);
    }
}
