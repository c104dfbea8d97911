// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: an animal: breeding item and love mode.
package net.minecraft.entity.passive;

import net.minecraft.entity.AgeableEntity;
import net.minecraft.entity.EntityType;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.world.World;

public abstract class AnimalEntity extends AgeableEntity {
    private int inLove;

    protected AnimalEntity(EntityType<? extends AnimalEntity> type, World world) {
        super(type, world);
    }

    public boolean func_70877_b(ItemStack stack) {
        return stack.func_77973_b() == Items.field_151015_O;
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

    @Override
    protected void livingTick() {
        super.livingTick();
        if (getGrowingAge() != 0) inLove = 0;
        if (inLove > 0) --inLove;
    }
}
