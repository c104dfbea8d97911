// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: horses, donkeys, mules and llamas (they breed by being fed, not by a breeding item).
package net.minecraft.entity.passive.horse;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public abstract class AbstractHorseEntity extends AnimalEntity {
    protected AbstractHorseEntity(EntityType<? extends AbstractHorseEntity> type, World world) {
        super(type, world);
    }

    @Override
    public boolean func_70877_b(ItemStack stack) {
        return false;
    }
}
