/*
 * Builds the dog food bowl's menu: one food-only slot backed by the bowl's container, then the
 * player's 27 main-inventory slots and 9 hotbar slots, giving menu indices 0, 1-27 and 28-36. The
 * bowl slot accepts only the fifteen listed raw, cooked or rotten meats and fish, and caps its
 * stack at 16. Shift-click moves stacks between the bowl slot and the player range, subject to
 * both limits.
 */
package com.branotec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Container for the Dog Food Bowl GUI.
 * Single-slot inventory for dog foods.
 */
public class ContainerDogFoodBowl extends AbstractContainerMenu {
    
    private final Container bowlInventory;
    private final BlockPos pos;
    
    // Items accepted by the bowl
    private static final Item[] DOG_FOODS = {
        Items.COOKED_BEEF,
        Items.COOKED_PORKCHOP,
        Items.COOKED_CHICKEN,
        Items.COOKED_MUTTON,
        Items.COOKED_RABBIT,
        Items.COOKED_COD,
        Items.COOKED_SALMON,
        Items.BEEF,
        Items.PORKCHOP,
        Items.CHICKEN,
        Items.MUTTON,
        Items.RABBIT,
        Items.COD,
        Items.SALMON,
        Items.ROTTEN_FLESH
    };
    
    // Client constructor (from network)
    public ContainerDogFoodBowl(int windowId, Inventory playerInventory, FriendlyByteBuf extraData) {
        // Only the position comes from the buffer; the single slot starts empty and is filled by
        // the menu's slot sync.
        this(windowId, playerInventory, new SimpleContainer(1), extraData.readBlockPos());
    }
    
    // Server constructor
    public ContainerDogFoodBowl(int windowId, Inventory playerInventory, Container bowlInv, BlockPos pos) {
        super(ModContainers.DOG_FOOD_BOWL_CONTAINER.get(), windowId);
        this.bowlInventory = bowlInv;
        this.pos = pos;
        
        bowlInv.startOpen(playerInventory.player);
        
        // Add bowl slot (centered)
        this.addSlot(new DogFoodSlot(bowlInv, 0, 80, 35));
        
        // Add player inventory slots
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player indices 9-35 form the main grid; for example, row 2, col 0 is player slot
                // 27, drawn at (8, 120).
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 
                    8 + col * 18, 84 + row * 18));
            }
        }
        
        // Add player hotbar slots
        for (int col = 0; col < 9; col++) {
            this.addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }
    
    public BlockPos getPos() {
        return pos;
    }
    
    @Override
    public boolean stillValid(Player playerIn) {
        // Delegates the decision to the bowl container's own check.
        return this.bowlInventory.stillValid(playerIn);
    }
    
    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        
        if (slot != null && slot.hasItem()) {
            ItemStack slotStack = slot.getItem();
            result = slotStack.copy();
            
            // bowlSize is 1, so only index 0 counts as the bowl.
            int bowlSize = this.bowlInventory.getContainerSize();
            
            if (index < bowlSize) {
                // Bowl slot -> player inventory
                if (!this.moveItemStackTo(slotStack, bowlSize, this.slots.size(), true)) {
                    return ItemStack.EMPTY;
                }
            } else {
                // Player inventory -> bowl
                if (!this.moveItemStackTo(slotStack, 0, bowlSize, false)) {
                    // Reached when the item is not in DOG_FOODS or the bowl has no room left.
                    return ItemStack.EMPTY;
                }
            }
            
            if (slotStack.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }
        
        // Holds a copy of the stack from before the move, or EMPTY when the clicked slot held
        // nothing.
        return result;
    }
    
    /**
     * Custom slot that only accepts valid dog foods.
     * Supports stack size of 16.
     */
    private static class DogFoodSlot extends Slot {
        
        public DogFoodSlot(Container inventoryIn, int index, int xPosition, int yPosition) {
            super(inventoryIn, index, xPosition, yPosition);
        }
        
        @Override
        public boolean mayPlace(ItemStack stack) {
            // Checks item identity against the fifteen DOG_FOODS entries; count and components are
            // ignored.
            for (Item validFood : DOG_FOODS) {
                if (stack.getItem() == validFood) {
                    return true;
                }
            }
            return false;
        }
        
        @Override
        public int getMaxStackSize() {
            // Dog food bowl holds up to 16 items
            return 16;
        }
    }
}
