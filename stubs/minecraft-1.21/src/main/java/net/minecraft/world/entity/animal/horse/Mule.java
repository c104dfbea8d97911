// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the vanilla mule.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Mule extends AbstractHorse {
    public Mule(EntityType<? extends Mule> type, Level level) { super(type, level); }

    @Override public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) { return null; }
}
