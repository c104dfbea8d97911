// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the wolf.
package net.minecraft.entity.passive;

import java.util.Set;

import net.minecraft.entity.*;
import net.minecraft.item.*;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

/**
 * No mating rule of its own: Minecraft's wolf mates only when both are tamed and neither sits.
 */
public class WolfEntity extends TameableEntity {
    private static final Set<Item> MEAT = Set.of(Items.field_151082_bd, Items.field_151083_be, Items.field_151147_al,
            Items.field_151157_am, Items.field_151076_bf, Items.field_151077_bg, Items.field_179561_bm, Items.field_179557_bn,
            Items.field_179558_bo, Items.field_179559_bp, Items.field_151078_bh);

    public WolfEntity(EntityType<? extends WolfEntity> type, World world) {
        super(type, world);
    }

    @Override
    public boolean func_70877_b(ItemStack stack) {
        return MEAT.contains(stack.func_77973_b());
    }

    @Override
    public WolfEntity func_241840_a(ServerWorld world, AgeableEntity mate) {
        WolfEntity child = EntityType.WOLF.func_200721_a(world);
        if (child != null && func_184753_b() != null) {
            child.setOwnerId(func_184753_b());
            child.setTamed(true);
        }
        return child;
    }
}
