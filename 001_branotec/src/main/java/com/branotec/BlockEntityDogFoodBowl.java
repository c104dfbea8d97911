/*
 * Holds a one-slot food container for a dog food bowl that accepts only the listed raw or cooked
 * meats and fish plus rotten flesh, up to 16 of one kind. setFood adds items one at a time,
 * removeFood and consumeFood take them out one at a time, and the same container is handed to
 * ContainerDogFoodBowl when a player opens the menu. Any change the container reports marks this
 * block entity dirty and, on the server, asks BlockDogFoodBowl to redraw. The slot is saved and
 * loaded as an Items list of slot-tagged stacks.
 */
package com.branotec;

import java.util.Objects;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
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

public class BlockEntityDogFoodBowl extends BlockEntity implements MenuProvider {
    
    public BlockEntityDogFoodBowl(BlockPos pos, BlockState state) {
        super(ModBlocks.DOG_FOOD_BOWL_TE.get(), pos, state);
    }
    
    /**
     * Overriding setChanged ties container edits, including those made through the menu, to this
     * block entity's dirty flag and to the bowl's visual.
     */
    private final SimpleContainer inventory = new SimpleContainer(1) {
        @Override
        public void setChanged() {
            super.setChanged();
            BlockEntityDogFoodBowl.this.setChanged();
            // Update visual when inventory changes
            if (BlockEntityDogFoodBowl.this.level != null && !BlockEntityDogFoodBowl.this.level.isClientSide) {
                updateVisuals();
            }
        }
        
        @Override
        public int getMaxStackSize() {
            // Caps the slot at 16 items regardless of the item's own stack size.
            return 16; // Allow stacking up to 16 dog foods
        }
    };
    
    private void updateVisuals() {
        if (level != null && worldPosition != null) {
            BlockPos pos = worldPosition;
            // The redraw runs only while the block here is still a BlockDogFoodBowl.
            if (level.getBlockState(pos).getBlock() instanceof BlockDogFoodBowl) {
                ((BlockDogFoodBowl) level.getBlockState(pos).getBlock()).updateVisual(level, pos);
            }
        }
    }
    
    private int tickCounter = 0;
    
    public Container getInventory() {
        return inventory;
    }

    @Nonnull
    @Override
    public Component getDisplayName() {
        return Component.translatable("container.branotec.dog_food_bowl");
    }

    @Override
    public AbstractContainerMenu createMenu(int windowId, @Nonnull Inventory playerInventory, @Nonnull Player player) {
        // The menu receives the live container, so its slot changes go through the overridden
        // setChanged.
        return new ContainerDogFoodBowl(windowId, playerInventory, inventory, Objects.requireNonNull(worldPosition));
    }
    
    // Valid dog foods
    private static final Item[] DOG_FOODS = {
        Items.COOKED_BEEF, Items.COOKED_PORKCHOP, Items.COOKED_CHICKEN, 
        Items.COOKED_MUTTON, Items.COOKED_RABBIT, Items.COOKED_COD, Items.COOKED_SALMON,
        Items.BEEF, Items.PORKCHOP, Items.CHICKEN, Items.MUTTON, Items.RABBIT, 
        Items.COD, Items.SALMON, Items.ROTTEN_FLESH
    };
    
    public static void tick(Level worldIn, BlockPos pos, BlockState state, BlockEntityDogFoodBowl blockEntity) {
        blockEntity.serverTick(worldIn, pos, state);
    }

    public void serverTick(Level worldIn, BlockPos pos, BlockState state) {
        if (!getLevel().isClientSide) {
            tickCounter++;
        }
    }
    
    public boolean canAcceptFood(ItemStack stack) {
        ItemStack foodStack = inventory.getItem(0);
        // An empty bowl takes any item listed in DOG_FOODS. A non-empty bowl takes only an exact
        // match of item and components, and only while it holds fewer than 16.
        if (foodStack.isEmpty()) {
            // Check if it's a valid dog food
            for (Item food : DOG_FOODS) {
                if (stack.getItem() == food) {
                    return true;
                }
            }
            return false;
        } else {
            // Check if same food type and not at stack limit
            return ItemStack.isSameItemSameComponents(foodStack, stack) && foodStack.getCount() < 16;
        }
    }
    
    /**
     * Adds one item and returns true, or returns false when canAcceptFood refuses. The caller's
     * stack is only copied and is never shrunk here.
     */
    public boolean setFood(ItemStack stack) {
        if (canAcceptFood(stack)) {
            ItemStack foodStack = inventory.getItem(0);
            if (foodStack.isEmpty()) {
                ItemStack copy = stack.copy();
                // For example, offering a stack of 10 cooked beef to an empty bowl stores a single
                // cooked beef.
                copy.setCount(1);
                inventory.setItem(0, copy);
            } else {
                // grow edits the stack held in the slot directly.
                foodStack.grow(1);
            }
            setChanged();
            return true;
        }
        return false;
    }
    
    /**
     * Takes one item out and returns it as a one-item stack, or returns ItemStack.EMPTY when the
     * bowl is empty. For example, a bowl with 3 salmon returns one salmon and keeps 2.
     */
    public ItemStack removeFood() {
        ItemStack foodStack = inventory.getItem(0);
        if (!foodStack.isEmpty()) {
            ItemStack removed = foodStack.copy();
            removed.setCount(1);
            foodStack.shrink(1);
            if (foodStack.isEmpty()) {
                // Once the count reaches zero, the drained stack is replaced with the shared EMPTY
                // stack.
                inventory.setItem(0, ItemStack.EMPTY);
            }
            // Goes through the container so the overridden setChanged also redraws the bowl.
            inventory.setChanged();
            return removed;
        }
        return ItemStack.EMPTY;
    }
    
    /**
     * Works the same way as removeFood: one item comes out and is returned as a single-item stack,
     * or EMPTY is returned when there is none.
     */
    public ItemStack consumeFood() {
        ItemStack foodStack = inventory.getItem(0);
        if (!foodStack.isEmpty()) {
            ItemStack consumed = foodStack.copy();
            consumed.setCount(1);
            foodStack.shrink(1);
            if (foodStack.isEmpty()) {
                inventory.setItem(0, ItemStack.EMPTY);
            }
            inventory.setChanged();
            return consumed;
        }
        return ItemStack.EMPTY;
    }
    
    public boolean hasFood() {
        return !inventory.getItem(0).isEmpty();
    }
    
    public int getFoodCount() {
        // An empty slot gives 0.
        return inventory.getItem(0).getCount();
    }
    
    /**
     * Returns the stack held in the slot itself, so changing it changes the bowl's contents.
     */
    public ItemStack getFoodStack() {
        return inventory.getItem(0);
    }
    
    @Override
    protected void loadAdditional(@Nonnull CompoundTag compound, @Nonnull net.minecraft.core.HolderLookup.Provider registries) {
        super.loadAdditional(compound, registries);
        inventory.clearContent(); // slots the saved data leaves out are empty
        net.minecraft.nbt.ListTag list = compound.getList("Items", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag slotTag = list.getCompound(i);
            // The & 255 reads the slot byte as an unsigned value from 0 to 255, and entries for
            // slots outside the one-slot container are skipped.
            int slot = slotTag.getByte("Slot") & 255;
            if (slot >= 0 && slot < inventory.getContainerSize()) {
                // parseOptional yields an empty stack when the entry holds no valid item.
                inventory.setItem(slot, ItemStack.parseOptional(registries, slotTag));
            }
        }
    }
    
    @Override
    protected void saveAdditional(@Nonnull CompoundTag compound, @Nonnull net.minecraft.core.HolderLookup.Provider registries) {
        super.saveAdditional(compound, registries);
        net.minecraft.nbt.ListTag list = new net.minecraft.nbt.ListTag();
        for (int i = 0; i < inventory.getContainerSize(); ++i) {
            ItemStack stack = inventory.getItem(i);
            // Empty slots are left out of the list, and loading clears the container first so they
            // come back empty.
            if (!stack.isEmpty()) {
                CompoundTag slotTag = new CompoundTag();
                slotTag.putByte("Slot", (byte)i);
                // save writes the item's data into slotTag, which already carries the Slot byte,
                // so both end up in one list entry.
                slotTag = (CompoundTag) stack.save(registries, slotTag);
                list.add(slotTag);
            }
        }
        compound.put("Items", list);
    }
}
