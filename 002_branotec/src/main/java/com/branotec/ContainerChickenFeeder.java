/*
 * Backs the screen for a two-slot seed store. It adds two seed-filtered slots first, then 27 main
 * player slots and 9 hotbar slots, and func_82846_b moves a clicked stack between the feeder range
 * and the player range. The server passes in the real inventory, while the client builds a
 * placeholder from the packet, so both sides get the same slot order.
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
 * Container for the Chicken Feeder GUI.
 * Two-slot inventory for seeds.
 */
public class ContainerChickenFeeder extends Container {
    
    private final IInventory feederInventory;
    private final BlockPos pos;
    
    // Valid seed items for the chicken feeder
    private static final Item[] VALID_SEEDS = {
        Items.field_151014_N,
        Items.field_151080_bb,
        Items.field_151081_bc,
        Items.field_185163_cU
    };
    
    // Client constructor (from network)
    public ContainerChickenFeeder(int windowId, PlayerInventory playerInventory, PacketBuffer extraData) {
        // The packet's data must be the block position. The local two-slot Inventory only stands
        // in on the client, and its size of 2 keeps the slot ranges in func_82846_b the same as on
        // the server.
        this(windowId, playerInventory, new Inventory(2), extraData.func_179259_c());
    }
    
    // Server constructor
    public ContainerChickenFeeder(int windowId, PlayerInventory playerInventory, IInventory feederInv, BlockPos pos) {
        super(ModContainers.CHICKEN_FEEDER_CONTAINER.get(), windowId);
        this.feederInventory = feederInv;
        this.pos = pos;
        
        feederInv.func_174889_b(playerInventory.field_70458_d);
        
        // Add feeder slots (2 slots for seeds)
        this.func_75146_a(new SeedSlot(feederInv, 0, 71, 35));
        this.func_75146_a(new SeedSlot(feederInv, 1, 89, 35));
        
        // Add player inventory slots
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Container indices follow the order slots are added: feeder 0–1, these rows 2–28
                // (inventory indices 9–35), hotbar 29–37. Example: row 1, col 0 is inventory index
                // 18, drawn at x 8, y 102.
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
        // Whether the screen stays usable is decided entirely by the feeder inventory's own check
        // for this player.
        return this.feederInventory.func_70300_a(playerIn);
    }
    
    @Override
    public ItemStack func_82846_b(PlayerEntity playerIn, int index) {
        ItemStack result = ItemStack.field_190927_a;
        // index is a container slot index, so anything below the feeder size is a feeder slot.
        // With 38 slots, index 5 is a main-inventory slot.
        Slot slot = this.field_75151_b.get(index);
        
        if (slot != null && slot.func_75216_d()) {
            ItemStack slotStack = slot.func_75211_c();
            // result is taken before anything moves, and it is returned only if the move succeeds.
            // A failed move returns field_190927_a instead.
            result = slotStack.func_77946_l();
            
            int feederSize = this.feederInventory.func_70302_i_();
            
            if (index < feederSize) {
                // Feeder slot -> player inventory
                if (!this.func_75135_a(slotStack, feederSize, this.field_75151_b.size(), true)) {
                    return ItemStack.field_190927_a;
                }
            } else {
                // Player inventory -> feeder
                if (!this.func_75135_a(slotStack, 0, feederSize, false)) {
                    return ItemStack.field_190927_a;
                }
            }
            
            // slotStack is checked after the move. If func_190926_b reports it empty, the slot is
            // reset to field_190927_a; otherwise func_75218_e is called on the slot.
            if (slotStack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }
        
        return result;
    }
    
    /**
     * Custom slot that only accepts valid chicken feeder items (seeds).
     */
    private static class SeedSlot extends Slot {
        
        public SeedSlot(IInventory inventoryIn, int index, int xPosition, int yPosition) {
            super(inventoryIn, index, xPosition, yPosition);
        }
        
        @Override
        public boolean func_75214_a(ItemStack stack) {
            // Matching is by item identity against the four VALID_SEEDS entries, so every other
            // item is refused.
            for (Item validSeed : VALID_SEEDS) {
                if (stack.func_77973_b() == validSeed) {
                    return true;
                }
            }
            return false;
        }
    }
}
