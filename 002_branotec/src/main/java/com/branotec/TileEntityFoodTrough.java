/*
 * Holds a two-slot food store for a trough block and, when the block state marks it as the left or
 * right half of a pair, joins it with the neighbor's store into one four-slot view. Each method
 * that reads or moves food, and the menu, goes through getSharedInventory. That method rebuilds
 * the view on every call from the current block state, so neither trough keeps a reference to the
 * other. On the server, a change to either store marks the tile entity changed and refreshes the
 * fill visual of this block and its neighbor. Only this trough's own two slots are written to and
 * read from saved data.
 */
package com.branotec;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nonnull;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class TileEntityFoodTrough extends TileEntity implements ITickableTileEntity, INamedContainerProvider {
    public TileEntityFoodTrough() {
        super(ModBlocks.FOOD_TROUGH_TE.get());
    }

    /**
     * Set only while the inventory's change hook refreshes the neighbor, and reset in a finally
     * block so an exception cannot leave it stuck at true.
     */
    private boolean isSyncing = false;

    // Override Inventory to sync with neighbor
    private final Inventory inventory = new Inventory(2) {
        @Override
        public void func_70296_d() {
            super.func_70296_d();
            // Runs only on the server with a world attached; on the client, or before the tile
            // entity has a world, only the base inventory's own change handling runs.
            if (field_145850_b != null && !field_145850_b.field_72995_K) {
                // Update this tile entity
                TileEntityFoodTrough.this.func_70296_d();
                
                // Update our visual
                updateVisuals();
                
                // Update neighbor
                if (!isSyncing) {
                    isSyncing = true;
                    try {
                        // The neighbor is refreshed through the tile entity's own change method,
                        // not its inventory's, so this hook does not run again for the neighbor.
                        TileEntityFoodTrough neighbor = getConnectedNeighbor();
                        if (neighbor != null) {
                            neighbor.func_70296_d();
                            neighbor.updateVisuals();
                        }
                    } finally {
                        isSyncing = false;
                    }
                }
            }
        }
    };

    /**
     * Asks the block at this position to recompute its fill look; if the block there is no longer
     * a food trough, nothing happens.
     */
    private void updateVisuals() {
        if (field_145850_b != null && field_174879_c != null) {
            // First check if this block is still a food trough
            if (field_145850_b.func_180495_p(field_174879_c).func_177230_c() instanceof BlockFoodTrough) {
                ((BlockFoodTrough)field_145850_b.func_180495_p(field_174879_c).func_177230_c()).updateFillVisual(field_145850_b, field_174879_c);
            }
        }
    }
    
    /**
     * Finds the partner from this block's state: SINGLE has none, LEFT looks one block along one
     * horizontal rotation of the facing, and RIGHT looks along the opposite rotation. Returns null
     * when there is no world, when the state is not a food trough, or when that block holds no
     * food trough tile entity; it does not check that the neighbor points back.
     */
    private TileEntityFoodTrough getConnectedNeighbor() {
        if (field_145850_b == null) return null;
        
        BlockState state = func_195044_w();
        if (!(state.func_177230_c() instanceof BlockFoodTrough)) return null;
        
        BlockFoodTrough.TroughType type = state.func_177229_b(BlockFoodTrough.TYPE);
        if (type == BlockFoodTrough.TroughType.SINGLE) return null;
        
        Direction facing = state.func_177229_b(BlockFoodTrough.FACING);
        Direction neighborDir = (type == BlockFoodTrough.TroughType.LEFT) ? facing.func_176746_e() : facing.func_176735_f();
        
        BlockPos neighborPos = field_174879_c.func_177972_a(neighborDir);
        TileEntity neighborTe = field_145850_b.func_175625_s(neighborPos);
        
        if (neighborTe instanceof TileEntityFoodTrough) {
            return (TileEntityFoodTrough) neighborTe;
        }
        
        return null;
    }
    
    /**
     * Collects this trough and its neighbor, if there is one, so the set holds one or two entries.
     */
    private Set<TileEntityFoodTrough> getConnectedNetwork() {
        Set<TileEntityFoodTrough> network = new HashSet<>();
        network.add(this);
        
        TileEntityFoodTrough neighbor = getConnectedNeighbor();
        if (neighbor != null) {
            network.add(neighbor);
        }
        
        return network;
    }

    // This trough's inventory, combined with the connected neighbor's (lower position first) if there is one.
    public IInventory getSharedInventory() {
        // Both troughs order the pair by position, so whichever one is asked, the lower position's
        // slots come first. Example: troughs at x=4 and x=5 at the same height and row give
        // combined slots 0-1 from x=4 and 2-3 from x=5.
        TileEntityFoodTrough neighbor = getConnectedNeighbor();
        if (neighbor != null) {
            if (this.field_174879_c.compareTo(neighbor.field_174879_c) < 0) {
                return new LargeCombinedInventory(Arrays.asList(inventory, neighbor.inventory));
            } else {
                return new LargeCombinedInventory(Arrays.asList(neighbor.inventory, inventory));
            }
        }
        return inventory;
    }

    // Custom class to combine several inventories into one slot range
    public static class LargeCombinedInventory implements IInventory {
        /**
         * Members in the order given; their slot ranges are laid end to end in that order, and the
         * total is summed once in the constructor.
         */
        private final List<IInventory> inventories;
        private final int totalSlots;

        public LargeCombinedInventory(List<IInventory> inventories) {
            this.inventories = inventories;
            int slots = 0;
            for (IInventory inv : inventories) {
                slots += inv.func_70302_i_();
            }
            this.totalSlots = slots;
        }

        @Override
        public int func_70302_i_() {
            return totalSlots;
        }

        @Override
        public boolean func_191420_l() {
            for (IInventory inv : inventories) {
                if (!inv.func_191420_l()) return false;
            }
            return true;
        }

        @Override
        public ItemStack func_70301_a(int index) {
            // Walks the members while tracking each one's first combined index. Example with two
            // 2-slot members: index 3 fails 3 < 2, the start moves to 2, then 3 < 4 picks the
            // second member's slot 1. An index past the end returns the empty stack.
            int current = 0;
            for (IInventory inv : inventories) {
                if (index < current + inv.func_70302_i_()) {
                    return inv.func_70301_a(index - current);
                }
                current += inv.func_70302_i_();
            }
            return ItemStack.field_190927_a;
        }

        @Override
        public ItemStack func_70298_a(int index, int count) {
            // Uses the same index mapping as the getter, and passes the count unchanged to the
            // member that owns the slot.
            int current = 0;
            for (IInventory inv : inventories) {
                if (index < current + inv.func_70302_i_()) {
                    return inv.func_70298_a(index - current, count);
                }
                current += inv.func_70302_i_();
            }
            return ItemStack.field_190927_a;
        }

        @Override
        public ItemStack func_70304_b(int index) {
            int current = 0;
            for (IInventory inv : inventories) {
                if (index < current + inv.func_70302_i_()) {
                    return inv.func_70304_b(index - current);
                }
                current += inv.func_70302_i_();
            }
            return ItemStack.field_190927_a;
        }

        @Override
        public void func_70299_a(int index, ItemStack stack) {
            // Uses the same mapping; an index outside every member is ignored without error.
            int current = 0;
            for (IInventory inv : inventories) {
                if (index < current + inv.func_70302_i_()) {
                    inv.func_70299_a(index - current, stack);
                    return;
                }
                current += inv.func_70302_i_();
            }
        }

        @Override
        public void func_70296_d() {
            // Marks every member changed, and for the troughs' stores this runs their change hook,
            // which refreshes both troughs' visuals.
            for (IInventory inv : inventories) {
                inv.func_70296_d();
            }
        }

        @Override
        public boolean func_70300_a(PlayerEntity player) {
            return true;
        }

        @Override
        public void func_174888_l() {
            for (IInventory inv : inventories) {
                inv.func_174888_l();
            }
        }
    }

    // Items the trough accepts
    private static final Item[] BREEDING_FOODS = {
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

    @Override
    public void func_73660_a() {
    }

    public Inventory getInventory() {
        return inventory;
    }

    // Food management methods
    public boolean hasFood(Item foodType) {
        // Scans the shared slots in order and stops at the first non-empty stack of that item;
        // matching is by item only.
        IInventory inv = getSharedInventory();
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack stack = inv.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b() == foodType) {
                return true;
            }
        }
        return false;
    }

    public ItemStack consumeFood(Item foodType) {
        IInventory inv = getSharedInventory();
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack stack = inv.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b() == foodType) {
                // Splitting off one item shrinks the stored stack in place. Example: a slot
                // holding 3 gives back a stack of 1 and keeps 2; when the last item goes, the slot
                // is set to the explicit empty stack.
                ItemStack consumed = stack.func_77979_a(1);
                if (stack.func_190926_b()) {
                    inv.func_70299_a(i, ItemStack.field_190927_a);
                }
                // Marks the shared view changed so the change hook runs and the fill visuals of
                // the trough, or both troughs of a pair, follow the smaller count.
                inv.func_70296_d();
                return consumed;
            }
        }
        // No slot holds the item, so this returns the empty stack and changes nothing.
        return ItemStack.field_190927_a;
    }

    public int getOccupiedSlotCount() {
        IInventory inv = getSharedInventory();
        // Counts slots, not items: a slot with 1 item and a slot with 64 each add one, so the
        // result is 0 to 2 alone or 0 to 4 when paired.
        int count = 0;
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            if (!inv.func_70301_a(i).func_190926_b()) count++;
        }
        return count;
    }

    public BlockFoodTrough.FillLevel getFillLevel() {
        IInventory inv = getSharedInventory();
        int totalItems = 0;
        
        // Count items
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack stack = inv.func_70301_a(i);
            if (!stack.func_190926_b()) {
                totalItems += stack.func_190916_E();
            }
        }
        
        // Calculate fill percentage based on combined capacity
        // (64 items per slot of the shared inventory)
        int capacity = inv.func_70302_i_() * 64;
        float percent = (float) totalItems / capacity;
        
        // Zero is tested first, so any non-empty trough reports at least ALMOST_EMPTY, however
        // small its share.
        if (totalItems == 0) {
            return BlockFoodTrough.FillLevel.EMPTY;
        } else if (percent >= 0.75f) {
            return BlockFoodTrough.FillLevel.FULL;
        } else if (percent >= 0.5f) {
            return BlockFoodTrough.FillLevel.ALMOST_FULL;
        } else if (percent >= 0.25f) {
            return BlockFoodTrough.FillLevel.HALF;
        } else {
            return BlockFoodTrough.FillLevel.ALMOST_EMPTY;
        }
    }

    public boolean canAcceptFood(ItemStack stack) {
        // Only items in the BREEDING_FOODS list are accepted
        for (Item food : BREEDING_FOODS) {
            // Compares only the stack's item against the fixed list, ignoring its count and any
            // other data on the stack.
            if (stack.func_77973_b() == food) {
                return true;
            }
        }
        return false;
    }

    // Puts a copy of the stack into the first empty slot
    public boolean addFood(ItemStack stack) {
        IInventory inv = getSharedInventory();
        // Never merges into a partly filled stack of the same item; when every shared slot is
        // occupied it returns false and stores nothing.
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            if (inv.func_70301_a(i).func_190926_b()) {
                inv.func_70299_a(i, stack.func_77946_l());
                func_70296_d();
                return true;
            }
        }
        return false;
    }

    // Removes the whole stack from the first non-empty slot
    public ItemStack removeFood() {
        IInventory inv = getSharedInventory();
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack stack = inv.func_70301_a(i);
            if (!stack.func_190926_b()) {
                // The copy is taken before the slot is cleared, so the caller gets the full count.
                // Example: a slot of 12 yields 12 and is left empty.
                ItemStack result = stack.func_77946_l();
                inv.func_70299_a(i, ItemStack.field_190927_a);
                func_70296_d();
                return result;
            }
        }
        return ItemStack.field_190927_a;
    }

    // Container implementation
    @Nonnull
    @Override
    public ITextComponent func_145748_c_() {
        return new TranslationTextComponent("container.branotec.food_trough");
    }

    @Override
    public Container createMenu(int windowId, @Nonnull PlayerInventory playerInventory, @Nonnull PlayerEntity player) {
        // Pass the shared inventory and this trough's position
        return new ContainerFoodTrough(windowId, playerInventory, getSharedInventory(), Objects.requireNonNull(field_174879_c));
    }

    // NBT data handling
    @Override
    public void func_230337_a_(@Nonnull BlockState state, @Nonnull CompoundNBT compound) {
        super.func_230337_a_(state, compound);

        inventory.func_174888_l(); // slots the saved data leaves out are empty
        // Reads the compound entries (tag type 10) under Items; a missing key gives an empty list,
        // so both slots stay empty.
        ListNBT list = compound.func_150295_c("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundNBT slotTag = list.func_150305_b(i);
            // Masking the byte gives 0 to 255, which reads back the index that write stored with a
            // byte cast; entries beyond this trough's two slots are dropped.
            int slot = slotTag.func_74771_c("Slot") & 255;
            if (slot >= 0 && slot < inventory.func_70302_i_()) {
                inventory.func_70299_a(slot, ItemStack.func_199557_a(slotTag));
            }
        }
    }

    @Override
    @Nonnull
    public CompoundNBT func_189515_b(@Nonnull CompoundNBT compound) {
        super.func_189515_b(compound);

        ListNBT list = new ListNBT();
        // Saves only this trough's two slots, never the neighbor's, and skips empty ones; each
        // entry holds its slot index plus the stack's own data.
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            ItemStack stack = inventory.func_70301_a(i);
            if (!stack.func_190926_b()) {
                CompoundNBT slotTag = new CompoundNBT();
                slotTag.func_74774_a("Slot", (byte) i);
                stack.func_77955_b(slotTag);
                list.add(slotTag);
            }
        }
        compound.func_218657_a("Items", list);
        return compound;
    }
}
