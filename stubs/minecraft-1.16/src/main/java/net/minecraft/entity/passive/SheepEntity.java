// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the sheep.
package net.minecraft.entity.passive;

import net.minecraft.entity.AgeableEntity;
import net.minecraft.entity.EntityType;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class SheepEntity extends AnimalEntity {
    private boolean sheared;

    public SheepEntity(EntityType<? extends SheepEntity> type, World world) {
        super(type, world);
    }

    public boolean func_70892_o() {
        return sheared;
    }

    public void setSheared(boolean sheared) {
        this.sheared = sheared;
    }

    @Override
    public SheepEntity func_241840_a(ServerWorld world, AgeableEntity mate) {
        return EntityType.field_200737_ac.func_200721_a(world);
    }
}
