// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the cow; an adult fills a player's bucket with milk.
package net.minecraft.entity.passive;

import net.minecraft.entity.*;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.*;
import net.minecraft.util.*;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class CowEntity extends AnimalEntity {
    public CowEntity(EntityType<? extends CowEntity> type, World world) {
        super(type, world);
    }

    @Override
    public ActionResultType processInitialInteract(PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_77973_b() != Items.field_151133_ar || func_70631_g_()) return super.processInitialInteract(player, hand);
        return fill(player, hand, stack, Items.MILK_BUCKET);
    }

    /** Swaps one of the held containers for a filled one (into the hand if it was the last). */
    static ActionResultType fill(PlayerEntity player, Hand hand, ItemStack stack, Item filled) {
        if (!player.func_184812_l_()) stack.func_190918_g(1);
        if (stack.func_190926_b()) player.func_184611_a(hand, new ItemStack(filled));
        else player.func_191521_c(new ItemStack(filled));
        return ActionResultType.SUCCESS;
    }

    @Override
    public CowEntity func_241840_a(ServerWorld world, AgeableEntity mate) {
        return EntityType.field_200796_j.func_200721_a(world);
    }
}
