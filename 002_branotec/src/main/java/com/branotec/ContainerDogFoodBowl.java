/*
 * Backs the screen for a one-slot food bowl. It adds one filtered bowl slot, then 27 main player
 * slots and 9 hotbar slots, and func_82846_b moves a stack between the bowl and the player range.
 * Server and client build the same slot order; the client uses a one-slot placeholder and a
 * position read from the packet. The nested slot class enforces the food list and a 16-item cap.
 */
package com.branotec;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;

/**
 * Container for the Dog Food Bowl GUI.
 * Single-slot inventory for dog foods.
 */
public class ContainerDogFoodBowl extends Container {
    
    private final IInventory bowlInventory;
    private final BlockPos pos;
    
    // Items accepted by the bowl
    private static final Item[] DOG_FOODS = {
        Items.field_151083_be,
        Items.field_151157_am,
        Items.field_151077_bg,
        Items.field_179557_bn,
        Items.field_179559_bp,
        Items.field_196102_ba,
        Items.field_196104_bb,
        Items.field_151082_bd,
        Items.field_151147_al,
        Items.field_151076_bf,
        Items.field_179561_bm,
        Items.field_179558_bo,
        Items.field_196086_aW,
        Items.field_196087_aX,
        Items.field_151078_bh
    };
    
    // Client constructor (from network)
    public ContainerDogFoodBowl(int windowId, PlayerInventory playerInventory, PacketBuffer extraData) {
        // Size 1 matches the single bowl slot, so bowlSize in func_82846_b separates index 0 from
        // the player slots on the client just as on the server.
        this(windowId, playerInventory, new Inventory(1), extraData.func_179259_c());
    }
    
    // Server constructor
    public ContainerDogFoodBowl(int windowId, PlayerInventory playerInventory, IInventory bowlInv, BlockPos pos) {
        super(ModContainers.DOG_FOOD_BOWL_CONTAINER.get(), windowId);
        this.bowlInventory = bowlInv;
        this.pos = pos;
        
        bowlInv.func_174889_b(playerInventory.field_70458_d);
        
        // Add bowl slot (centered)
        this.func_75146_a(new DogFoodSlot(bowlInv, 0, 80, 35));
        
        // Add player inventory slots
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main rows take container indices 1–27 and the hotbar takes 28–36. Columns are 18
                // pixels apart, so column 8 sits at x 152.
                this.func_75146_a(new Slot(playerInventory, col + row * 9 + 9, 
                    8 + col * 18, 84 + row * 18));
            }
        }
        
        // Add player hotbar slots
        for (int col = 0; col < 9; col++) {
            this.func_75146_a(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }
    
    public BlockPos getPos() {
        return pos;
    }
    
    @Override
    public boolean func_75145_c(PlayerEntity playerIn) {
        // The bowl inventory alone answers whether this player may keep using the screen.
        return this.bowlInventory.func_70300_a(playerIn);
    }
    
    @Override
    public ItemStack func_82846_b(PlayerEntity playerIn, int index) {
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);
        
        if (slot != null && slot.func_75216_d()) {
            ItemStack slotStack = slot.func_75211_c();
            result = slotStack.func_77946_l();
            
            int bowlSize = this.bowlInventory.func_70302_i_();
            
            // Only index 0 is the bowl. For example, index 30 is a hotbar slot and is sent toward
            // the range 0 to 1, which holds only the bowl slot.
            if (index < bowlSize) {
                // Bowl slot -> player inventory
                if (!this.func_75135_a(slotStack, bowlSize, this.field_75151_b.size(), true)) {
                    return ItemStack.field_190927_a;
                }
            } else {
                // Player inventory -> bowl
                if (!this.func_75135_a(slotStack, 0, bowlSize, false)) {
                    return ItemStack.field_190927_a;
                }
            }
            
            // If the remaining stack is empty, the slot is set to field_190927_a; otherwise
            // func_75218_e is called on the slot.
            if (slotStack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }
        
        return result;
    }
    
    /**
     * Custom slot that only accepts valid dog foods.
     * Supports stack size of 16.
     */
    private static class DogFoodSlot extends Slot {
        
        public DogFoodSlot(IInventory inventoryIn, int index, int xPosition, int yPosition) {
            super(inventoryIn, index, xPosition, yPosition);
        }
        
        @Override
        public boolean func_75214_a(ItemStack stack) {
            // Matching is by item identity against the fifteen DOG_FOODS entries, and a stack of
            // any other item is refused.
            for (Item validFood : DOG_FOODS) {
                if (stack.func_77973_b() == validFood) {
                    return true;
                }
            }
            return false;
        }
        
        /**
         * The 16 is a constant, so the same limit holds whichever accepted food fills the slot.
         */
        @Override
        public int func_75219_a() {
            // Dog food bowl holds up to 16 items
            return 16;
        }
    }
}
