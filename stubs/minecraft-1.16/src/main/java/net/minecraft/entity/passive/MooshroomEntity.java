// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the mooshroom, a kind of cow; an adult fills a player's bowl with stew.
package net.minecraft.entity.passive;

import net.minecraft.entity.*;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.*;
import net.minecraft.util.*;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class MooshroomEntity extends CowEntity {
    public MooshroomEntity(EntityType<? extends MooshroomEntity> type, World world) {
        super(type, world);
    }

    @Override
    public ActionResultType processInitialInteract(PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_77973_b() != Items.field_151054_z || func_70631_g_()) return super.processInitialInteract(player, hand);
        return fill(player, hand, stack, Items.MUSHROOM_STEW);
    }

    @Override
    public MooshroomEntity func_241840_a(ServerWorld world, AgeableEntity mate) {
        return EntityType.MOOSHROOM.func_200721_a(world);
    }
}
