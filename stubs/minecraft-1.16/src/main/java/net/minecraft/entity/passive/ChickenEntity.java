// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the chicken: lays an egg (with its sound) when its egg timer runs out.
package net.minecraft.entity.passive;

import net.minecraft.entity.*;
import net.minecraft.entity.ai.attributes.*;
import net.minecraft.item.*;
import net.minecraft.util.*;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class ChickenEntity extends AnimalEntity {
    public int field_70887_j;

    public ChickenEntity(EntityType<? extends ChickenEntity> type, World world) {
        super(type, world);
        this.field_70887_j = rand.nextInt(6000) + 6000;
    }

    public static AttributeModifierMap.MutableAttribute func_234187_eI_() {
        return MobEntity.registerAttributes().createMutableAttribute(Attributes.MAX_HEALTH, 4.0D).createMutableAttribute(Attributes.MOVEMENT_SPEED, 0.25D);
    }

    @Override
    public boolean func_70877_b(ItemStack stack) {
        Item item = stack.func_77973_b();
        return item == Items.field_151014_N || item == Items.field_151081_bc || item == Items.field_151080_bb || item == Items.field_185163_cU;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.field_187660_W;
    }

    @Override
    public void onLivingFall(float distance) {
    }

    @Override
    protected void livingTick() {
        super.livingTick();
        // Unlike Minecraft, this stub has no chicken-jockey check, so a chicken ridden as a jockey
        // still lays.
        if (!field_70170_p.field_72995_K && func_70089_S() && !func_70631_g_() && --field_70887_j <= 0) {
            playSound(SoundEvents.field_187665_Y, 1.0F, (rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F);
            func_199703_a(Items.field_151110_aK);
            field_70887_j = rand.nextInt(6000) + 6000;
        }
    }

    @Override
    public ChickenEntity func_241840_a(ServerWorld world, AgeableEntity mate) {
        return EntityType.field_200795_i.func_200721_a(world);
    }
}
