// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the horse.
package net.minecraft.entity.passive.horse;

import net.minecraft.entity.*;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class HorseEntity extends AbstractHorseEntity {
    public HorseEntity(EntityType<? extends HorseEntity> type, World world) {
        super(type, world);
    }

    @Override
    public HorseEntity func_241840_a(ServerWorld world, AgeableEntity mate) {
        // Ignores the mate; Minecraft makes a mule with a donkey.
        return EntityType.field_200762_B.func_200721_a(world);
    }
}
