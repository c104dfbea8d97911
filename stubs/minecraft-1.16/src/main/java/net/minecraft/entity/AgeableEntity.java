// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: an entity with a growing age: negative while a baby, counting up to 0; positive after breeding, counting down.
package net.minecraft.entity;

import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public abstract class AgeableEntity extends MobEntity {
    protected int growingAge;

    protected AgeableEntity(EntityType<? extends AgeableEntity> type, World world) {
        super(type, world);
    }

    public abstract AgeableEntity func_241840_a(ServerWorld world, AgeableEntity mate);

    public int getGrowingAge() {
        return growingAge;
    }

    public void func_70873_a(int age) {
        this.growingAge = age;
    }

    public void func_82227_f(boolean child) {
        func_70873_a(child ? -24000 : 0);
    }

    @Override
    public boolean func_70631_g_() {
        return growingAge < 0;
    }

    @Override
    protected void livingTick() {
        super.livingTick();
        if (func_70089_S()) {
            if (growingAge < 0) func_70873_a(growingAge + 1);
            else if (growingAge > 0) func_70873_a(growingAge - 1);
        }
    }
}
