/*
 * Registers and implements the food trough's screen type. The registry entry builds it on the
 * client from the packet constructor, while the server passes the trough inventory in directly.
 * Both paths end in setupSlots, which picks a two- or four-slot food row from the inventory's size
 * and then adds 27 main and 9 hotbar slots. On the client, the inventory is the trough block
 * entity's shared inventory when one is found at the position.
 */
package com.branotec;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.extensions.IForgeContainerType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Container for the Food Trough GUI.
 */
public class ContainerFoodTrough extends Container {
    
    /**
     * Entries go under the branotec namespace. This register has to be attached to the mod event
     * bus for FOOD_TROUGH_CONTAINER to resolve.
     */
    public static final DeferredRegister<ContainerType<?>> CONTAINERS = 
            DeferredRegister.create(ForgeRegistries.CONTAINERS, "branotec");
    
    /**
     * The method reference resolves to the (int, PlayerInventory, PacketBuffer) constructor, the
     * only one matching the factory's shape, so every client instance comes through the packet
     * path.
     */
    public static final RegistryObject<ContainerType<ContainerFoodTrough>> FOOD_TROUGH_CONTAINER = 
            CONTAINERS.register("food_trough",
                    () -> IForgeContainerType.create(ContainerFoodTrough::new));
    
    // Valid food items
    private static final Item[] VALID_FOODS = {
        Items.field_151015_O,
        Items.field_151172_bF,
        Items.field_151174_bG,
        Items.field_185164_cV,
        Items.field_151150_bK,
        Items.field_221619_aU,
        Items.field_151153_ao,
        Items.field_151034_e,
        Items.field_151102_aT,
        Items.field_151025_P,
        Items.field_221807_eN,
        Items.field_222112_pR
    };
    
    private final IInventory troughInventory;
    private final BlockPos pos;
    
    // Client constructor
    public ContainerFoodTrough(int windowId, PlayerInventory playerInventory, PacketBuffer data) {
        // get() needs the type to be registered already, so neither constructor can run before
        // registration.
        super(FOOD_TROUGH_CONTAINER.get(), windowId);
        // The position must be the first value read from the buffer. It is used both by getPos and
        // by the block entity lookup below.
        this.pos = data.func_179259_c();
        
        // Get the trough TileEntity (shared inventory for multi-block)
        TileEntity te = playerInventory.field_70458_d.field_70170_p.func_175625_s(pos);
        // If the lookup finds no TileEntityFoodTrough (a null result or some other block entity),
        // a two-slot Inventory stands in so the slot layout can still be built.
        if (te instanceof TileEntityFoodTrough) {
            this.troughInventory = ((TileEntityFoodTrough) te).getSharedInventory();
        } else {
            this.troughInventory = new Inventory(2);
        }
        
        // setupSlots must run after troughInventory is assigned, because it reads that inventory's
        // size and hands the inventory to every food slot.
        setupSlots(playerInventory);
    }
    
    // Server constructor
    public ContainerFoodTrough(int windowId, PlayerInventory playerInventory, 
            IInventory troughInventory, BlockPos pos) {
        super(FOOD_TROUGH_CONTAINER.get(), windowId);
        this.troughInventory = troughInventory;
        this.pos = pos;
        
        setupSlots(playerInventory);
    }
    
    private void setupSlots(PlayerInventory playerInventory) {
        troughInventory.func_174889_b(playerInventory.field_70458_d);
        
        // The size chooses the row. A size of 2 or less gives slots at x 71 and 89; any larger
        // size gives exactly four slots at x 53, 71, 89 and 107, each 18 pixels apart.
        int slotCount = troughInventory.func_70302_i_();
        
        // Add food slots (centered)
        if (slotCount <= 2) {
            this.func_75146_a(new FoodTroughSlot(troughInventory, 0, 71, 35));
            this.func_75146_a(new FoodTroughSlot(troughInventory, 1, 89, 35));
        } else {
            // Extended trough with more slots
            this.func_75146_a(new FoodTroughSlot(troughInventory, 0, 53, 35));
            this.func_75146_a(new FoodTroughSlot(troughInventory, 1, 71, 35));
            this.func_75146_a(new FoodTroughSlot(troughInventory, 2, 89, 35));
            this.func_75146_a(new FoodTroughSlot(troughInventory, 3, 107, 35));
        }
        
        // Add player inventory slots
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player rows start at y 86 and the hotbar sits at y 144, two pixels lower than on
                // the feeder and bowl screens. With four food slots, the main rows are container
                // indices 4–30 and the hotbar is 31–39.
                this.func_75146_a(new Slot(playerInventory, col + row * 9 + 9, 
                        8 + col * 18, 86 + row * 18));
            }
        }
        
        // Add player hotbar slots
        for (int col = 0; col < 9; col++) {
            this.func_75146_a(new Slot(playerInventory, col, 8 + col * 18, 144));
        }
    }
    
    @Override
    public boolean func_75145_c(PlayerEntity playerIn) {
        // The trough inventory alone decides whether the player may keep using the screen.
        return troughInventory.func_70300_a(playerIn);
    }
    
    @Override
    public ItemStack func_82846_b(PlayerEntity player, int slotIndex) {
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(slotIndex);
        
        if (slot != null && slot.func_75216_d()) {
            ItemStack slotStack = slot.func_75211_c();
            result = slotStack.func_77946_l();
            
            int troughSize = troughInventory.func_70302_i_();
            
            // troughSize is read from the live inventory. With a four-slot trough, index 3 is
            // still a food slot and index 4 is the first player slot.
            if (slotIndex < troughSize) {
                // Moving from trough to player
                if (!this.func_75135_a(slotStack, troughSize, this.field_75151_b.size(), true)) {
                    return ItemStack.field_190927_a;
                }
            } else {
                // Moving from player to trough
                if (!this.func_75135_a(slotStack, 0, troughSize, false)) {
                    return ItemStack.field_190927_a;
                }
            }
            
            if (slotStack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }
        
        return result;
    }
    
    /**
     * Returns the inventory the slots were built on, which on the client may be the block entity's
     * shared one.
     */
    public IInventory getTroughInventory() {
        return troughInventory;
    }
    
    public BlockPos getPos() {
        return pos;
    }
    
    /**
     * Custom slot that only accepts valid foods.
     */
    private static class FoodTroughSlot extends Slot {
        
        public FoodTroughSlot(IInventory inventory, int slotIndex, int xPos, int yPos) {
            super(inventory, slotIndex, xPos, yPos);
        }
        
        @Override
        public boolean func_75214_a(ItemStack stack) {
            // A stack is accepted only if its item is identically one of the twelve VALID_FOODS
            // entries.
            for (Item food : VALID_FOODS) {
                if (stack.func_77973_b() == food) {
                    return true;
                }
            }
            return false;
        }
    }
}
