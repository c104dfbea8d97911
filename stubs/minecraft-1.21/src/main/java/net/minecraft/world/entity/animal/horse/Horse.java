// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the vanilla horse.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Horse extends AbstractHorse {
    public Horse(EntityType<? extends Horse> type, Level level) { super(type, level); }

    /**
     * Variant, markings and attributes aren't inherited, unlike Minecraft.
     */
    @Override public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) { return partner instanceof Donkey ? EntityType.MULE.create(level) : EntityType.HORSE.create(level); }
}
