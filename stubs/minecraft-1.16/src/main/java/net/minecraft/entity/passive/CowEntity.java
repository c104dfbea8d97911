// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the cow.
package net.minecraft.entity.passive;

import net.minecraft.entity.AgeableEntity;
import net.minecraft.entity.EntityType;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class CowEntity extends AnimalEntity {
    public CowEntity(EntityType<? extends CowEntity> type, World world) {
        super(type, world);
    }

    @Override
    public CowEntity func_241840_a(ServerWorld world, AgeableEntity mate) {
        return EntityType.field_200796_j.func_200721_a(world);
    }
}
