// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: an animal: breeding item, love mode (fed by a player), breeding (BabyEntitySpawnEvent).
package net.minecraft.entity.passive;

import net.minecraft.entity.*;
import net.minecraft.entity.ai.goal.BreedGoal;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.*;
import net.minecraft.util.*;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;

public abstract class AnimalEntity extends AgeableEntity {
    private int inLove;

    protected AnimalEntity(EntityType<? extends AnimalEntity> type, World world) {
        super(type, world);
    }

    /** Every vanilla animal breeds through a BreedGoal. */
    @Override
    protected void registerGoals() {
        field_70714_bg.func_75776_a(2, new BreedGoal(this, 1.0D));
    }

    public boolean func_70877_b(ItemStack stack) {
        return stack.func_77973_b() == Items.field_151015_O;
    }

    /** Vanilla feeding: an adult not in love eats its breeding item and falls in love. */
    @Override
    public ActionResultType processInitialInteract(PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (!func_70877_b(stack) || getGrowingAge() != 0 || func_70880_s()) return ActionResultType.PASS;
        if (!player.func_184812_l_()) stack.func_190918_g(1);
        func_204700_e(600);
        field_70170_p.func_72960_a(this, (byte) 18);
        return ActionResultType.SUCCESS;
    }

    public void func_204700_e(int ticks) {
        this.inLove = ticks;
    }

    public int func_234178_eO_() {
        return inLove;
    }

    public void func_70875_t() {
        this.inLove = 0;
    }

    public boolean func_70880_s() {
        return inLove > 0;
    }

    public boolean canMateWith(AnimalEntity other) {
        return other != this && other.getClass() == getClass() && func_70880_s() && other.func_70880_s();
    }

    /** Makes the child; BabyEntitySpawnEvent may cancel or replace it. Both parents wait 6000 ticks before breeding again. */
    public void spawnBabyFromBreeding(ServerWorld world, AnimalEntity mate) {
        BabyEntitySpawnEvent event = new BabyEntitySpawnEvent(this, mate, func_241840_a(world, mate));
        boolean canceled = MinecraftForge.EVENT_BUS.post(event);
        AgeableEntity child = event.getChild();
        if (!canceled && child == null) return;
        func_70873_a(6000);
        mate.func_70873_a(6000);
        func_70875_t();
        mate.func_70875_t();
        if (canceled) return;
        child.func_82227_f(true);
        child.func_70012_b(func_226277_ct_(), func_226278_cu_(), func_226281_cx_(), 0.0F, 0.0F);
        world.func_217376_c(child);
        world.func_72960_a(this, (byte) 18);
    }

    @Override
    protected void livingTick() {
        super.livingTick();
        if (getGrowingAge() != 0) inLove = 0;
        if (inLove > 0) --inLove;
    }
}
