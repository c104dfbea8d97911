/*
 * Holds at most 16 of one dog-food item in a single-slot Inventory, shared by code calls and a
 * ContainerDogFoodBowl menu. canAcceptFood decides what may enter: an empty slot takes any item in
 * DOG_FOODS, and a filled one takes only more of the same item. setFood adds one item at a time,
 * while removeFood and consumeFood each take one out. The inventory's own func_70296_d also marks
 * this tile and refreshes the BlockDogFoodBowl. The slot is saved as an Items list of per-slot
 * tags.
 */
package com.branotec;

import java.util.Objects;

import javax.annotation.Nonnull;

import net.minecraft.block.BlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;

@SuppressWarnings("null")
public class TileEntityDogFoodBowl extends TileEntity implements ITickableTileEntity, net.minecraft.inventory.container.INamedContainerProvider {
    public TileEntityDogFoodBowl() {
        super(ModBlocks.DOG_FOOD_BOWL_TE.get());
    }
    
    /**
     * The anonymous subclass ties inventory changes to the tile. Any func_70296_d on it, including
     * one from the menu, also calls the tile's func_70296_d and, when field_145850_b is set and
     * field_72995_K is false, updateVisuals.
     */
    private final net.minecraft.inventory.Inventory inventory = new net.minecraft.inventory.Inventory(1) {
        @Override
        public void func_70296_d() {
            super.func_70296_d();
            TileEntityDogFoodBowl.this.func_70296_d();
            if (TileEntityDogFoodBowl.this.field_145850_b != null && !TileEntityDogFoodBowl.this.field_145850_b.field_72995_K) {
                TileEntityDogFoodBowl.this.updateVisuals();
            }
        }
        @Override
        public int func_70297_j_() {
            // Matches the limit of 16 that canAcceptFood checks.
            return 16; 
        }
    };
    
    private void updateVisuals() {
        if (field_145850_b != null && field_174879_c != null && field_145850_b.func_180495_p(field_174879_c).func_177230_c() instanceof BlockDogFoodBowl) {
            ((BlockDogFoodBowl) field_145850_b.func_180495_p(field_174879_c).func_177230_c()).updateVisual(field_145850_b, field_174879_c);
        }
    }
    
    private int tickCounter = 0;
    
    public net.minecraft.inventory.IInventory getInventory() {
        return inventory;
    }
    
    @Override
    @Nonnull
    public net.minecraft.util.text.ITextComponent func_145748_c_() {
        return new net.minecraft.util.text.TranslationTextComponent("container.branotec.dog_food_bowl");
    }
    
    @Override
    public net.minecraft.inventory.container.Container createMenu(int windowId, @Nonnull net.minecraft.entity.player.PlayerInventory playerInventory, @Nonnull net.minecraft.entity.player.PlayerEntity player) {
        // The menu gets this same inventory object, so its changes pass through the overridden
        // func_70296_d above.
        return new ContainerDogFoodBowl(windowId, playerInventory, inventory, Objects.requireNonNull(field_174879_c));
    }
    
    /**
     * Only the first item put into an empty bowl is checked against this list; later items only
     * need to match the stack already held.
     */
    private static final Item[] DOG_FOODS = {
        Items.field_151083_be, Items.field_151157_am, Items.field_151077_bg, 
        Items.field_179557_bn, Items.field_179559_bp, Items.field_196102_ba, 
        Items.field_196104_bb, Items.field_151082_bd, Items.field_151147_al, 
        Items.field_151076_bf, Items.field_179561_bm, Items.field_179558_bo, 
        Items.field_196086_aW, Items.field_196087_aX, Items.field_151078_bh
    };
    
    @Override
    public void func_73660_a() {
        if (!func_145831_w().field_72995_K) {
            tickCounter++;
        }
    }
    public boolean canAcceptFood(ItemStack stack) {
        ItemStack foodStack = inventory.func_70301_a(0);
        if (foodStack.func_190926_b()) {
            for (Item food : DOG_FOODS) {
                if (stack.func_77973_b() == food) {
                    return true;
                }
            }
            return false;
        } else {
            // Example: with 15 of an item in the slot, one more of the same item is accepted; at
            // 16, any further item is refused.
            return ItemStack.func_179545_c(foodStack, stack) && foodStack.func_190916_E() < 16;
        }
    }
    
    /**
     * Adds exactly one item, either a copy of stack with its count set to 1 or a growth of the
     * held stack by 1. The count of the passed stack is not reduced here.
     */
    public boolean setFood(ItemStack stack) {
        if (canAcceptFood(stack)) {
            ItemStack foodStack = inventory.func_70301_a(0);
            if (foodStack.func_190926_b()) {
                ItemStack copy = stack.func_77946_l();
                copy.func_190920_e(1);
                inventory.func_70299_a(0, copy);
            } else {
                foodStack.func_190917_f(1);
            }
            // This is the tile's own func_70296_d, whereas removeFood and consumeFood call
            // inventory.func_70296_d, which also reaches updateVisuals.
            func_70296_d();
            return true;
        }
        return false;
    }
    
    public ItemStack removeFood() {
        // Takes one item out and returns it as a new stack of count 1, or ItemStack.field_190927_a
        // when the slot is empty. Once the held stack reaches zero, the slot is set to
        // field_190927_a explicitly.
        ItemStack foodStack = inventory.func_70301_a(0);
        if (!foodStack.func_190926_b()) {
            ItemStack removed = foodStack.func_77946_l();
            removed.func_190920_e(1);
            foodStack.func_190918_g(1);
            if (foodStack.func_190926_b()) {
                inventory.func_70299_a(0, ItemStack.field_190927_a);
            }
            inventory.func_70296_d();
            return removed;
        }
        return ItemStack.field_190927_a;
    }
    
    /**
     * Same steps and same result as removeFood.
     */
    public ItemStack consumeFood() {
        ItemStack foodStack = inventory.func_70301_a(0);
        if (!foodStack.func_190926_b()) {
            ItemStack consumed = foodStack.func_77946_l();
            consumed.func_190920_e(1);
            foodStack.func_190918_g(1);
            
            if (foodStack.func_190926_b()) {
                inventory.func_70299_a(0, ItemStack.field_190927_a);
            }
            inventory.func_70296_d();
            return consumed;
        }
        return ItemStack.field_190927_a;
    }
    
    public boolean hasFood() {
        return !inventory.func_70301_a(0).func_190926_b();
    }
    
    public int getFoodCount() {
        return inventory.func_70301_a(0).func_190916_E();
    }
    
    public ItemStack getFoodStack() {
        return inventory.func_70301_a(0);
    }
    
    @Override
    public void func_230337_a_(@Nonnull BlockState state, @Nonnull net.minecraft.nbt.CompoundNBT compound) {
        super.func_230337_a_(state, compound);
        inventory.func_174888_l(); // slots the saved data leaves out are empty
        net.minecraft.nbt.ListNBT list = compound.func_150295_c("Items", 10);
        for (int i = 0; i < list.size(); ++i) {
            net.minecraft.nbt.CompoundNBT slotTag = list.func_150305_b(i);
            // The slot byte is read unsigned through & 255, so it falls in 0..255, and only slot 0
            // passes the bound for this one-slot inventory.
            int slot = slotTag.func_74771_c("Slot") & 255;
            if (slot >= 0 && slot < inventory.func_70302_i_()) {
                inventory.func_70299_a(slot, ItemStack.func_199557_a(slotTag));
            }
        }
    }
    @Override
    @Nonnull
    public net.minecraft.nbt.CompoundNBT func_189515_b(@Nonnull net.minecraft.nbt.CompoundNBT compound) {
        super.func_189515_b(compound);
        net.minecraft.nbt.ListNBT list = new net.minecraft.nbt.ListNBT();
        for (int i = 0; i < inventory.func_70302_i_(); ++i) {
            ItemStack stack = inventory.func_70301_a(i);
            // Empty slots are skipped, so an empty bowl saves an empty Items list.
            if (!stack.func_190926_b()) {
                net.minecraft.nbt.CompoundNBT slotTag = new net.minecraft.nbt.CompoundNBT();
                slotTag.func_74774_a("Slot", (byte)i);
                stack.func_77955_b(slotTag);
                list.add(slotTag);
            }
        }
        compound.func_218657_a("Items", list);
        return compound;
    }
}
