/*
 * Holds up to two stacks of feed in a block entity, opens the feeder menu over that same
 * container, and lets other code take feed one item at a time. Each setItem, removal or explicit
 * setChanged on the container goes through its overridden setChanged. That override marks the
 * block entity dirty for saving and, on the server, pushes a fill level from 0 to 4 to the
 * BlockChickenFeeder at this position. Contents are written to and read from an "Items" list in
 * which each entry is tagged by slot.
 */
package com.branotec;

import java.util.Objects;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity for direct seed input to feeders.
 * Stores seeds in an internal inventory.
 */
public class BlockEntityChickenFeeder extends BlockEntity implements MenuProvider {

    public BlockEntityChickenFeeder(BlockPos pos, BlockState state) {
        super(ModBlocks.CHICKEN_FEEDER_TE.get(), pos, state);
    }

    /**
     * Subclassed so that each setItem, removal or explicit setChanged on the container also marks
     * this block entity for saving and refreshes the visual level. Without it, edits made through
     * the menu would reach neither the save data nor the block.
     */
    private final SimpleContainer inventory = new SimpleContainer(2) {
        @Override
        public void setChanged() {
            super.setChanged();
            BlockEntityChickenFeeder.this.setChanged();
            BlockEntityChickenFeeder.this.updateVisual();
        }
    };
    public Container getInventory() { return inventory; }

    @Override
    public @Nonnull Component getDisplayName() {
        return Component.translatable("container.branotec.chicken_feeder");
    }

    @Override
    public @Nonnull AbstractContainerMenu createMenu(int windowId, @Nonnull Inventory playerInventory, @Nonnull Player player) {
        // Hands the menu the live container, so slot edits in the GUI act directly on this
        // feeder's stock.
        return new ContainerChickenFeeder(windowId, playerInventory, inventory, Objects.requireNonNull(worldPosition));
    }

    /**
     * Consume one seed for chicken feeding
     */
    public boolean consumeSeeds() {
        // Takes from slot 0 first and falls back to slot 1 only when slot 0 is empty; returns
        // false only when both slots are empty.
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty()) {
                // shrink edits the stored stack in place without notifying the container, which is
                // why setChanged is called explicitly below.
                stack.shrink(1);
                if (stack.isEmpty()) {
                    // Swaps a stack shrunk to zero for the shared EMPTY instance so the slot holds
                    // the canonical empty value.
                    inventory.setItem(i, ItemStack.EMPTY);
                }
                inventory.setChanged(); // the inventory's setChanged also updates the level state
                return true;
            }
        }
        return false;
    }

    /**
     * Get the total number of seeds in the inventory
     */
    public int getSeedCount() {
        int count = 0;
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            // Counts the items in both slots regardless of item type; for example, 20 plus 12
            // gives 32.
            count += inventory.getItem(i).getCount();
        }
        return count;
    }

    /**
     * Get visual level based on actual seed count (0=empty, 4=full)
     */
    public int getVisualLevel() {
        int count = getSeedCount();
        // Buckets of 16: 0 gives 0, 1-16 gives 1, 17-32 gives 2, 33-48 gives 3 and anything above
        // gives 4, so 20 seeds give level 2 and 49 give level 4.
        if (count <= 0) return 0;
        if (count <= 16) return 1;
        if (count <= 32) return 2;
        if (count <= 48) return 3;
        return 4; // more than 48 seeds
    }

    private void updateVisual() {
        // Runs only on the server and does nothing while no level is attached. Loading fills the
        // container through setItem, which reaches this method and may do so before a level is
        // set.
        if (level != null && !level.isClientSide) {
            BlockPos p = Objects.requireNonNull(this.worldPosition);
            // Skips the update if the block at this position is no longer a chicken feeder.
            if (level.getBlockState(p).getBlock() instanceof BlockChickenFeeder) {
                ((BlockChickenFeeder) level.getBlockState(p).getBlock()).updateVisual(level, p, getVisualLevel());
            }
        }
    }

    @Override
    protected void loadAdditional(@Nonnull CompoundTag compound, @Nonnull HolderLookup.Provider registries) {
        super.loadAdditional(compound, registries);
        inventory.clearContent(); // slots the saved data leaves out are empty
        ListTag items = compound.getList("Items", Tag.TAG_COMPOUND);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag stackTag = items.getCompound(i);
            // The byte is masked to 0-255, and any slot beyond index 1 is dropped rather than
            // causing an error.
            int slot = stackTag.getByte("Slot") & 255;
            if (slot >= 0 && slot < inventory.getContainerSize()) {
                inventory.setItem(slot, ItemStack.parseOptional(registries, stackTag));
            }
        }
    }

    @Override
    protected void saveAdditional(@Nonnull CompoundTag compound, @Nonnull HolderLookup.Provider registries) {
        super.saveAdditional(compound, registries);
        ListTag items = new ListTag();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            // Empty slots are left out, which is why loading clears the container first.
            if (!stack.isEmpty()) {
                CompoundTag stackTag = new CompoundTag();
                stackTag.putByte("Slot", (byte) i);
                items.add(stack.save(registries, stackTag));
            }
        }
        compound.put("Items", items);
    }

}
