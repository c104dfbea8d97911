package com.branotec;

import java.util.Objects;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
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
        return new ContainerChickenFeeder(windowId, playerInventory, inventory, Objects.requireNonNull(worldPosition));
    }

    /**
     * Consumes one seed if available.
     */
    public boolean stimulate() {
        if (consumeSeeds()) {
            setChanged();
            return true;
        }
        return false;
    }

    /**
     * Check if the feeder can accept seeds
     */
    public boolean canAcceptSeeds(ItemStack seeds) {
        Item seedItem = seeds.getItem();
        return seedItem == Items.WHEAT_SEEDS ||
               seedItem == Items.PUMPKIN_SEEDS ||
               seedItem == Items.MELON_SEEDS ||
               seedItem == Items.BEETROOT_SEEDS;
    }

    /**
     * Add up to maxCount seeds directly to the inventory
     */
    public boolean addSeeds(ItemStack seeds, int maxCount) {
        if (!canAcceptSeeds(seeds)) return false;
        int toAdd = maxCount;
        for (int i = 0; i < inventory.getContainerSize() && toAdd > 0; i++) {
            ItemStack stack = inventory.getItem(i);
            if (stack.isEmpty()) {
                int amt = Math.min(toAdd, seeds.getCount());
                ItemStack newStack = seeds.copy();
                newStack.setCount(amt);
                inventory.setItem(i, newStack);
                seeds.shrink(amt);
                toAdd -= amt;
                inventory.setChanged();
            } else if (stack.getItem() == seeds.getItem() && stack.getCount() < stack.getMaxStackSize()) {
                int space = stack.getMaxStackSize() - stack.getCount();
                int amt = Math.min(space, seeds.getCount());
                amt = Math.min(amt, toAdd);
                stack.grow(amt);
                seeds.shrink(amt);
                toAdd -= amt;
                inventory.setChanged();
            }
        }
        return toAdd < maxCount;
    }

    /**
     * Consume one seed for chicken feeding
     */
    public boolean consumeSeeds() {
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty()) {
                stack.shrink(1);
                if (stack.isEmpty()) {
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
            count += inventory.getItem(i).getCount();
        }
        return count;
    }

    public void setSeedCount(int count) {
        // Seed count is derived from the inventory; nothing to set
    }

    /**
     * Get visual level based on actual seed count (0=empty, 4=full)
     */
    public int getVisualLevel() {
        int count = getSeedCount();
        if (count <= 0) return 0;
        if (count <= 16) return 1;
        if (count <= 32) return 2;
        if (count <= 48) return 3;
        return 4; // more than 48 seeds
    }

    private void updateVisual() {
        if (level != null && !level.isClientSide) {
            BlockPos p = Objects.requireNonNull(this.worldPosition);
            if (level.getBlockState(p).getBlock() instanceof BlockChickenFeeder) {
                ((BlockChickenFeeder) level.getBlockState(p).getBlock()).updateVisual(level, p, getVisualLevel());
            }
        }
    }

    @Override
    protected void loadAdditional(@Nonnull CompoundTag compound, @Nonnull HolderLookup.Provider registries) {
        super.loadAdditional(compound, registries);
        ListTag items = compound.getList("Items", 10);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag stackTag = items.getCompound(i);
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
            if (!stack.isEmpty()) {
                CompoundTag stackTag = new CompoundTag();
                stackTag.putByte("Slot", (byte) i);
                items.add(stack.save(registries, stackTag));
            }
        }
        compound.put("Items", items);
    }

}
