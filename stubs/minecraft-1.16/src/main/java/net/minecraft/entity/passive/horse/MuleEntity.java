// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the mule.
package net.minecraft.entity.passive.horse;

import net.minecraft.entity.*;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class MuleEntity extends AbstractHorseEntity {
    public MuleEntity(EntityType<? extends MuleEntity> type, World world) {
        super(type, world);
    }

    /**
     * Two mules in love can mate in this stub; in Minecraft, mules never breed.
     */
    @Override
    public MuleEntity func_241840_a(ServerWorld world, AgeableEntity mate) {
        return EntityType.field_200779_S.func_200721_a(world);
    }
}
