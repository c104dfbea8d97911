// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a player: inventory (its main hand is the selected hotbar slot), creative mode, open menu.
package net.minecraft.entity.player;

import javax.annotation.Nullable;

import net.minecraft.entity.*;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.*;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class PlayerEntity extends LivingEntity {
    public final PlayerInventory field_71071_by = new PlayerInventory(this);
    public final PlayerAbilities abilities = new PlayerAbilities();
    @Nullable
    public Container openContainer;

    protected PlayerEntity(World world) {
        super(EntityType.PLAYER, world);
    }

    /** Right-click on an entity as Minecraft runs it: the Forge EntityInteract event first (if canceled, its result), then the entity. */
    public ActionResultType interactOn(Entity target, Hand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        return target.processInitialInteract(this, hand);
    }

    public boolean func_184812_l_() {
        return abilities.isCreativeMode;
    }

    public boolean func_191521_c(ItemStack stack) {
        return field_71071_by.func_70441_a(stack);
    }

    @Nullable
    public ItemEntity func_71019_a(ItemStack stack, boolean traceItem) {
        return entityDropItem(stack, 1.32F);
    }

    @Override
    public ItemStack func_184586_b(Hand hand) {
        return hand == Hand.MAIN_HAND ? field_71071_by.getCurrentItem() : field_71071_by.offHandInventory.get(0);
    }

    @Override
    public void func_184611_a(Hand hand, ItemStack stack) {
        if (hand == Hand.MAIN_HAND) field_71071_by.mainInventory.set(field_71071_by.currentItem, stack);
        else field_71071_by.offHandInventory.set(0, stack);
    }

    @Override
    public SoundCategory getSoundCategory() {
        return SoundCategory.PLAYERS;
    }
}
