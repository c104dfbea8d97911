// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the pig.
package net.minecraft.entity.passive;

import net.minecraft.entity.*;
import net.minecraft.item.*;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class PigEntity extends AnimalEntity {
    public PigEntity(EntityType<? extends PigEntity> type, World world) {
        super(type, world);
    }

    @Override
    public boolean func_70877_b(ItemStack stack) {
        return stack.func_77973_b() == Items.field_151172_bF || stack.func_77973_b() == Items.field_151174_bG || stack.func_77973_b() == Items.field_185164_cV;
    }

    @Override
    public PigEntity func_241840_a(ServerWorld world, AgeableEntity mate) {
        return EntityType.field_200784_X.func_200721_a(world);
    }
}
