// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the donkey.
package net.minecraft.entity.passive.horse;

import net.minecraft.entity.*;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class DonkeyEntity extends AbstractHorseEntity {
    public DonkeyEntity(EntityType<? extends DonkeyEntity> type, World world) {
        super(type, world);
    }

    @Override
    public DonkeyEntity func_241840_a(ServerWorld world, AgeableEntity mate) {
        // Ignores the mate; Minecraft makes a mule with a horse.
        return EntityType.field_200798_l.func_200721_a(world);
    }
}
