// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the rabbit.
package net.minecraft.entity.passive;

import net.minecraft.entity.*;
import net.minecraft.item.*;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class RabbitEntity extends AnimalEntity {
    public RabbitEntity(EntityType<? extends RabbitEntity> type, World world) {
        super(type, world);
    }

    @Override
    public boolean func_70877_b(ItemStack stack) {
        return stack.func_77973_b() == Items.field_151172_bF || stack.func_77973_b() == Items.field_151150_bK || stack.func_77973_b() == Items.field_221619_aU;
    }

    /**
     * Unlike Minecraft, the kit gets no coat type from its parents.
     */
    @Override
    public RabbitEntity func_241840_a(ServerWorld world, AgeableEntity mate) {
        return EntityType.field_200736_ab.func_200721_a(world);
    }
}
