// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the vanilla donkey.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Donkey extends AbstractHorse {
    public Donkey(EntityType<? extends Donkey> type, Level level) { super(type, level); }

    /**
     * Parents' attributes aren't passed on, unlike Minecraft.
     */
    @Override public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) { return partner instanceof Horse ? EntityType.MULE.create(level) : EntityType.DONKEY.create(level); }
}
