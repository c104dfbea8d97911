// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the sheep: shears cut its wool.
package net.minecraft.entity.passive;

import net.minecraft.entity.*;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.*;
import net.minecraft.util.*;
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

    /** Shears cut the wool of an adult that has it: 1 to 3 wool drop. */
    @Override
    public ActionResultType processInitialInteract(PlayerEntity player, Hand hand) {
        if (player.func_184586_b(hand).func_77973_b() != Items.field_151097_aZ || sheared || func_70631_g_()) return super.processInitialInteract(player, hand);
        sheared = true;
        entityDropItem(new ItemStack(Items.WHITE_WOOL, 1 + rand.nextInt(3)), 1.0F);
        return ActionResultType.SUCCESS;
    }

    @Override
    public SheepEntity func_241840_a(ServerWorld world, AgeableEntity mate) {
        return EntityType.field_200737_ac.func_200721_a(world);
    }
}
