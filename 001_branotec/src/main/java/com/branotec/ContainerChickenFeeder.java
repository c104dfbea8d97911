/*
 * Builds the feeder's menu: two seed-only slots backed by the feeder's container, followed by the
 * player's 27 main-inventory slots and 9 hotbar slots. Menu indices are therefore 0-1 for the
 * feeder, 2-28 for the main inventory and 29-37 for the hotbar. Shift-click moves stacks between
 * the feeder range and everything after it. On the client the menu wraps a fresh empty two-slot
 * container and reads only the position from the network buffer.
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
 * Container for the Chicken Feeder GUI.
 * Two-slot inventory for seeds.
 */
public class ContainerChickenFeeder extends AbstractContainerMenu {
    
    private final Container feederInventory;
    private final BlockPos pos;
    
    // Valid seed items for the chicken feeder
    private static final Item[] VALID_SEEDS = {
        Items.WHEAT_SEEDS,
        Items.PUMPKIN_SEEDS,
        Items.MELON_SEEDS,
        Items.BEETROOT_SEEDS
    };
    
    // Client constructor (from network)
    public ContainerChickenFeeder(int windowId, Inventory playerInventory, FriendlyByteBuf extraData) {
        // No contents arrive here; both slots start empty and are filled by the menu's normal slot
        // sync.
        this(windowId, playerInventory, new SimpleContainer(2), extraData.readBlockPos());
    }
    
    // Server constructor
    public ContainerChickenFeeder(int windowId, Inventory playerInventory, Container feederInv, BlockPos pos) {
        super(ModContainers.CHICKEN_FEEDER_CONTAINER.get(), windowId);
        this.feederInventory = feederInv;
        this.pos = pos;
        
        feederInv.startOpen(playerInventory.player);
        
        // Add feeder slots (2 slots for seeds)
        this.addSlot(new SeedSlot(feederInv, 0, 71, 35));
        // Feeder slots are added first, which makes them menu indices 0 and 1, and quickMoveStack
        // relies on that order. They sit 18 pixels apart.
        this.addSlot(new SeedSlot(feederInv, 1, 89, 35));
        
        // Add player inventory slots
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player indices 9-35 are the main grid; for example, row 1, col 3 is player slot
                // 21, drawn at (62, 102).
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 
                    8 + col * 18, 84 + row * 18));
            }
        }
        
        // Add player hotbar slots
        for (int col = 0; col < 9; col++) {
            // Player indices 0-8 are the hotbar, drawn in a row below the main grid.
            this.addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }
    
    public BlockPos getPos() {
        return pos;
    }
    
    @Override
    public boolean stillValid(Player playerIn) {
        // Delegates the decision to the container's own check.
        return this.feederInventory.stillValid(playerIn);
    }
    
    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        
        if (slot != null && slot.hasItem()) {
            ItemStack slotStack = slot.getItem();
            result = slotStack.copy();
            
            int feederSize = this.feederInventory.getContainerSize();
            
            // feederSize is 2, so only indices 0 and 1 count as feeder slots.
            if (index < feederSize) {
                // Feeder slot -> player inventory
                if (!this.moveItemStackTo(slotStack, feederSize, this.slots.size(), true)) {
                    return ItemStack.EMPTY;
                }
            } else {
                // Player inventory -> feeder
                if (!this.moveItemStackTo(slotStack, 0, feederSize, false)) {
                    return ItemStack.EMPTY;
                }
            }
            
            if (slotStack.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }
        
        // Returns a copy of the stack as it was before the move, or EMPTY when the clicked slot
        // held nothing.
        return result;
    }
    
    /**
     * Custom slot that only accepts valid chicken feeder items (seeds).
     */
    private static class SeedSlot extends Slot {
        
        public SeedSlot(Container inventoryIn, int index, int xPosition, int yPosition) {
            super(inventoryIn, index, xPosition, yPosition);
        }
        
        @Override
        public boolean mayPlace(ItemStack stack) {
            // Compares by item identity, so any stack of the four seed items is accepted whatever
            // its count or components.
            for (Item validSeed : VALID_SEEDS) {
                if (stack.getItem() == validSeed) {
                    return true;
                }
            }
            return false;
        }
    }
}
