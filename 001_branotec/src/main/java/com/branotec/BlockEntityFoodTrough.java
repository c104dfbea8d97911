/*
 * Stores a two-slot item container for a food trough and, when the block state marks it as the
 * LEFT or RIGHT half of a double trough, finds the sibling block entity beside it and presents
 * both containers as one four-slot view. Food queries and edits, the fill level and the opened
 * menu all go through that shared view, so both halves see the same slots in the same order. Any
 * change to the local container on the server marks this entity dirty, refreshes the block's fill
 * visual and refreshes the neighbor's as well. Only the local two slots are saved and loaded under
 * "Items"; each half persists its own items.
 */
package com.branotec;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * BlockEntity for Food Trough
 * Handles 2-slot inventory storage and provides inventory combination for double trough support
 */
public class BlockEntityFoodTrough extends BlockEntity implements MenuProvider {
    
    public BlockEntityFoodTrough(BlockPos pos, BlockState state) {
        super(ModBlocks.FOOD_TROUGH_TE.get(), pos, state);
    }
    
    /**
     * Set only while the container's setChanged is refreshing the neighbor, so a re-entrant call
     * during that refresh skips the neighbor step instead of looping.
     */
    private boolean isSyncing = false; // Prevent infinite recursion
    
    // 2-slot inventory for storing breeding foods
    private final SimpleContainer inventory = new SimpleContainer(2) {
        @Override
        public void setChanged() {
            // Runs the container's own change handling first, then on the server marks the owning
            // block entity dirty so the items are saved, and redraws the fill level.
            super.setChanged();
            // On the client, or before the entity has a level, only the container itself is marked
            // changed.
            if (level != null && !level.isClientSide) {
                BlockEntityFoodTrough.this.setChanged();
                updateVisuals();
                
                // Sync to neighbor (prevent infinite recursion)
                if (!isSyncing) {
                    isSyncing = true;
                    // The finally block clears the flag even if the neighbor lookup or refresh
                    // throws, so later changes still reach the neighbor.
                    try {
                        BlockEntityFoodTrough neighbor = getConnectedNeighbor();
                        if (neighbor != null) {
                            neighbor.setChanged();
                            neighbor.updateVisuals();
                        }
                    } finally {
                        isSyncing = false;
                    }
                }
            }
        }
    };
    
    private void updateVisuals() {
        if (level != null && worldPosition != null) {
            BlockPos pos = worldPosition;
            // Skips the refresh when the block at this position is no longer a food trough, which
            // avoids a wrong cast.
            if (level.getBlockState(pos).getBlock() instanceof BlockFoodTrough) {
                ((BlockFoodTrough) level.getBlockState(pos).getBlock()).updateFillVisual(level, pos);
            }
        }
    }
    
    /**
     * Derives the sibling's position from the TYPE and FACING state properties; returns null for a
     * SINGLE trough, a missing level, a non-trough block, or a tile there that is not a food
     * trough entity.
     */
    private BlockEntityFoodTrough getConnectedNeighbor() {
        if (level == null) return null;
        BlockState state = getBlockState();
        if (!(state.getBlock() instanceof BlockFoodTrough)) return null;
        
        BlockFoodTrough.TroughType type = state.getValue(BlockFoodTrough.TYPE);
        if (type == BlockFoodTrough.TroughType.SINGLE) return null;
        
        Direction facing = state.getValue(BlockFoodTrough.FACING);
        // LEFT looks clockwise of facing and RIGHT counter-clockwise; for example, facing north, a
        // LEFT half looks east and a RIGHT half looks west, so each half points at the other.
        Direction neighborDir = (type == BlockFoodTrough.TroughType.LEFT) ? facing.getClockWise() : facing.getCounterClockWise();
        BlockEntity neighborTe = level.getBlockEntity(worldPosition.relative(neighborDir));
        
        if (neighborTe instanceof BlockEntityFoodTrough) {
            return (BlockEntityFoodTrough) neighborTe;
        }
        return null;
    }
    
    private Set<BlockEntityFoodTrough> getConnectedNetwork() {
        // Holds at most two members: this entity and its neighbor when one is connected.
        Set<BlockEntityFoodTrough> network = new HashSet<>();
        network.add(this);
        BlockEntityFoodTrough neighbor = getConnectedNeighbor();
        if (neighbor != null) {
            network.add(neighbor);
        }
        return network;
    }
    
    public Container getSharedInventory() {
        BlockEntityFoodTrough neighbor = getConnectedNeighbor();
        if (neighbor != null) {
            // Combine with neighbor
            if (worldPosition.compareTo(neighbor.worldPosition) < 0) {
                return new LargeCombinedInventory(Arrays.asList(inventory, neighbor.inventory));
            } else {
                return new LargeCombinedInventory(Arrays.asList(neighbor.inventory, inventory));
            }
        }
        // A single trough works directly on its own two slots.
        return inventory;
    }

    // A minimal Container that proxies reads/writes across a list of containers.
    public static class LargeCombinedInventory implements Container {
        /**
         * Slot indices are laid out container after container in this list order.
         */
        private final List<Container> inventories;
        private final int totalSlots;

        public LargeCombinedInventory(List<Container> inventories) {
            this.inventories = inventories;
            // The total is summed once here; two 2-slot troughs give 4.
            int slots = 0;
            for (Container inv : inventories) {
                slots += inv.getContainerSize();
            }
            this.totalSlots = slots;
        }

        @Override
        public int getContainerSize() {
            return totalSlots;
        }

        @Override
        public boolean isEmpty() {
            for (Container inv : inventories) {
                if (!inv.isEmpty()) return false;
            }
            return true;
        }

        @Override
        public ItemStack getItem(int index) {
            // Walks the containers with a running offset; for sizes [2,2] and index 3, the first
            // covers 0-1, current becomes 2, and the second container gets local index 1. An index
            // past the end returns EMPTY.
            int current = 0;
            for (Container inv : inventories) {
                if (index < current + inv.getContainerSize()) {
                    return inv.getItem(index - current);
                }
                current += inv.getContainerSize();
            }
            return ItemStack.EMPTY;
        }

        @Override
        public ItemStack removeItem(int index, int count) {
            int current = 0;
            for (Container inv : inventories) {
                if (index < current + inv.getContainerSize()) {
                    return inv.removeItem(index - current, count);
                }
                current += inv.getContainerSize();
            }
            return ItemStack.EMPTY;
        }

        @Override
        public ItemStack removeItemNoUpdate(int index) {
            int current = 0;
            for (Container inv : inventories) {
                if (index < current + inv.getContainerSize()) {
                    return inv.removeItemNoUpdate(index - current);
                }
                current += inv.getContainerSize();
            }
            return ItemStack.EMPTY;
        }

        @Override
        public void setItem(int index, ItemStack stack) {
            int current = 0;
            for (Container inv : inventories) {
                if (index < current + inv.getContainerSize()) {
                    // An index past the end falls through the loop and is silently ignored.
                    inv.setItem(index - current, stack);
                    return;
                }
                current += inv.getContainerSize();
            }
        }

        @Override
        public void setChanged() {
            // Each underlying SimpleContainer runs its own setChanged override, so both halves are
            // marked dirty and redraw their fill visuals.
            for (Container inv : inventories) {
                inv.setChanged();
            }
        }

        @Override
        public boolean stillValid(Player player) {
            // The combined view is always considered valid
            return true;
        }

        @Override
        public void clearContent() {
            for (Container inv : inventories) {
                inv.clearContent();
            }
        }
    }
    
    // Breeding foods that can be placed in the trough
    private static final Item[] BREEDING_FOODS = {
        Items.WHEAT,
        Items.CARROT,
        Items.POTATO,
        Items.BEETROOT,
        Items.GOLDEN_CARROT,
        Items.DANDELION,
        Items.GOLDEN_APPLE,
        Items.APPLE,
        Items.SUGAR,
        Items.BREAD,
        Items.HAY_BLOCK,
        Items.SWEET_BERRIES
    };
    
    // Tick method for BlockEntity ticking
    public static void tick(Level worldIn, BlockPos pos, BlockState state, BlockEntityFoodTrough blockEntity) {
        // Forwards to the instance method, which currently does nothing per tick.
        blockEntity.serverTick(worldIn, pos, state);
    }
    
    public void serverTick(Level worldIn, BlockPos pos, BlockState state) {
        // Food trough doesn't need per-tick work
    }
    
    public Container getInventory() {
        return inventory;
    }
    
    /**
     * Matches by Item identity across every slot of the shared view, so food in either half
     * counts.
     */
    public boolean hasFood(Item foodType) {
        Container inv = getSharedInventory(); // Check combined network
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack stack = inv.getItem(i);
            if (!stack.isEmpty() && stack.getItem() == foodType) {
                return true;
            }
        }
        return false;
    }
    
    public ItemStack consumeFood(Item foodType) {
        Container inv = getSharedInventory(); // Consume from combined network
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack stack = inv.getItem(i);
            if (!stack.isEmpty() && stack.getItem() == foodType) {
                // split shrinks the stack held in the slot itself, so the container loses one item
                // and the caller receives a one-item stack.
                ItemStack consumed = stack.split(1);
                if (stack.isEmpty()) {
                    // An emptied slot is reset to the shared EMPTY stack explicitly.
                    inv.setItem(i, ItemStack.EMPTY);
                }
                // Notifies through the view so the change reaches whichever half owns the slot.
                inv.setChanged();
                return consumed;
            }
        }
        return ItemStack.EMPTY;
    }
    
    /**
     * Counts non-empty slots: 0 to 2 for a single trough, 0 to 4 for a double.
     */
    public int getOccupiedSlotCount() {
        Container inv = getSharedInventory(); // Count combined network
        int count = 0;
        for (int i = 0; i < inv.getContainerSize(); i++) {
            if (!inv.getItem(i).isEmpty()) {
                count++;
            }
        }
        return count;
    }
    
    /**
     * Sums item counts over the shared view and buckets the ratio against a fixed 64 per slot.
     */
    public BlockFoodTrough.FillLevel getFillLevel() {
        Container inv = getSharedInventory();
        int totalItems = 0;
        
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack stack = inv.getItem(i);
            if (!stack.isEmpty()) {
                totalItems += stack.getCount();
            }
        }
        
        // Assume max stack size is 64 for simplicity
        int capacity = inv.getContainerSize() * 64;
        
        float percent = (float) totalItems / capacity;
        
        // Zero items is checked first so any non-empty trough, however small the ratio, is at
        // least ALMOST_EMPTY.
        if (totalItems == 0) return BlockFoodTrough.FillLevel.EMPTY;
        if (percent >= 0.75f) return BlockFoodTrough.FillLevel.FULL;
        if (percent >= 0.50f) return BlockFoodTrough.FillLevel.ALMOST_FULL;
        if (percent >= 0.25f) return BlockFoodTrough.FillLevel.HALF;
        return BlockFoodTrough.FillLevel.ALMOST_EMPTY;
    }
    
    /**
     * Checks only whether the item is in BREEDING_FOODS; it does not check for free space.
     */
    public boolean canAcceptFood(ItemStack stack) {
        for (Item food : BREEDING_FOODS) {
            if (stack.getItem() == food) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Places a copy of the whole stack into the first empty slot without merging into a matching
     * stack; the caller's stack is not shrunk, and false is returned when every slot is occupied.
     */
    public boolean addFood(ItemStack stack) {
        Container inv = getSharedInventory();
        for (int i = 0; i < inv.getContainerSize(); i++) {
            if (inv.getItem(i).isEmpty()) {
                inv.setItem(i, stack.copy());
                setChanged();
                return true;
            }
        }
        return false;
    }
    
    /**
     * Takes the entire first non-empty stack in slot order, so a double trough empties its
     * lower-position half first.
     */
    public ItemStack removeFood() {
        Container inv = getSharedInventory();
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack stack = inv.getItem(i);
            if (!stack.isEmpty()) {
                ItemStack result = stack.copy();
                inv.setItem(i, ItemStack.EMPTY);
                setChanged();
                return result;
            }
        }
        return ItemStack.EMPTY;
    }
    
    @Override
    @Nonnull
    public Component getDisplayName() {
        return Component.translatable("container.branotec.food_trough");
    }
    
    @Override
    public AbstractContainerMenu createMenu(int windowId, @Nonnull Inventory playerInventory, @Nonnull Player player) {
        // The menu gets the shared view, so a double trough opens with four slots.
        return new ContainerFoodTrough(windowId, playerInventory, getSharedInventory(), Objects.requireNonNull(worldPosition));
    }
    
    @Override
    protected void loadAdditional(CompoundTag compound, HolderLookup.Provider registries) {
        super.loadAdditional(compound, registries);

        inventory.clearContent(); // slots the saved data leaves out are empty
        ListTag list = compound.getList("Items", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag slotTag = list.getCompound(i);
            // Masking with 255 turns the signed byte into 0 to 255; slots beyond the container's
            // size are dropped.
            int slot = slotTag.getByte("Slot") & 255;
            if (slot >= 0 && slot < inventory.getContainerSize()) {
                inventory.setItem(slot, ItemStack.parseOptional(registries, slotTag));
            }
        }
    }
    
    @Override
    @Nonnull
    protected void saveAdditional(CompoundTag compound, HolderLookup.Provider registries) {
        super.saveAdditional(compound, registries);

        ListTag list = new ListTag();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty()) {
                CompoundTag slotTag = new CompoundTag();
                slotTag.putByte("Slot", (byte) i);
                // The stack's data is written into the tag that already holds the Slot byte, so
                // both travel together in one list entry.
                slotTag = (CompoundTag) stack.save(registries, slotTag);
                list.add(slotTag);
            }
        }
        // Empty slots are not written; loading leaves them empty because it clears the container
        // first.
        compound.put("Items", list);
    }
}
