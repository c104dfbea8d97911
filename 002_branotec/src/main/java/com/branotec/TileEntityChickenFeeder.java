/*
 * Keeps a two-slot seed store for a feeder block, shows it through a ContainerChickenFeeder menu
 * and reports its fill level to the block. Marking the inner Inventory also marks the tile and
 * runs updateVisual, which turns the total from getSeedCount into a level 0..4 for
 * BlockChickenFeeder. addSeeds fills matching or empty slots from a caller's stack, and
 * consumeSeeds takes one item from the first non-empty slot. The saved form is an Items list with
 * a Slot byte per stack.
 */
package com.branotec;

import java.util.Objects;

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
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * Block entity for direct seed input to feeders.
 * Stores seeds in an internal inventory.
 */
public class TileEntityChickenFeeder extends TileEntity implements INamedContainerProvider {

    public TileEntityChickenFeeder() {
        super(ModBlocks.CHICKEN_FEEDER_TE.get());
    }

    /**
     * Every loop here runs to func_70302_i_, so this size sets both capacity and the save loop,
     * while getVisualLevel's thresholds stay fixed.
     */
    private final Inventory inventory = new Inventory(2) {
        @Override
        public void func_70296_d() {
            super.func_70296_d();
            // Calls the tile's own func_70296_d, not the inventory's override, so the chain does
            // not loop back here.
            TileEntityChickenFeeder.this.func_70296_d();
            TileEntityChickenFeeder.this.updateVisual();
        }
    };
    public IInventory getInventory() { return inventory; }

    @Override
    public @Nonnull ITextComponent func_145748_c_() {
        return new TranslationTextComponent("container.branotec.chicken_feeder");
    }

    @Override
    public @Nonnull Container createMenu(int windowId, @Nonnull PlayerInventory playerInventory, @Nonnull PlayerEntity player) {
        // The menu gets this inventory object itself, so the menu and the tile work on one store.
        return new ContainerChickenFeeder(windowId, playerInventory, inventory, Objects.requireNonNull(field_174879_c));
    }

    /**
     * Consumes one seed if available.
     */
    public boolean stimulate() {
        if (consumeSeeds()) {
            func_70296_d();
            return true;
        }
        return false;
    }

    /**
     * Check if the feeder can accept seeds
     */
    public boolean canAcceptSeeds(ItemStack seeds) {
        Item seedItem = seeds.func_77973_b();
        // Compared by item alone; any other item makes addSeeds return false at once.
        return seedItem == Items.field_151014_N ||
               seedItem == Items.field_151080_bb ||
               seedItem == Items.field_151081_bc ||
               seedItem == Items.field_185163_cU;
    }

    /**
     * Add up to maxCount seeds directly to the inventory
     */
    public boolean addSeeds(ItemStack seeds, int maxCount) {
        if (!canAcceptSeeds(seeds)) return false;
        int toAdd = maxCount;
        for (int i = 0; i < inventory.func_70302_i_() && toAdd > 0; i++) {
            ItemStack stack = inventory.func_70301_a(i);
            if (stack.func_190926_b()) {
                // An empty slot takes a copy of the caller's stack sized to min(toAdd,
                // func_190916_E()), and the same amt is then passed to func_190918_g on the
                // caller's stack.
                int amt = Math.min(toAdd, seeds.func_190916_E());
                ItemStack newStack = seeds.func_77946_l();
                newStack.func_190920_e(amt);
                inventory.func_70299_a(i, newStack);
                seeds.func_190918_g(amt);
                toAdd -= amt;
                func_70296_d();
            } else if (stack.func_77973_b() == seeds.func_77973_b() && stack.func_190916_E() < stack.func_77976_d()) {
                int space = stack.func_77976_d() - stack.func_190916_E();
                int amt = Math.min(space, seeds.func_190916_E());
                // Worked case: maxCount 10, caller has 10, slot holds 60 of 64. Then space is 4,
                // amt = min(min(4, 10), 10) = 4, and toAdd becomes 6 for the next slot.
                amt = Math.min(amt, toAdd);
                stack.func_190917_f(amt);
                seeds.func_190918_g(amt);
                toAdd -= amt;
                func_70296_d();
            }
        }
        // True when anything moved, even partly; false when no slot took any, or when maxCount was
        // 0.
        return toAdd < maxCount;
    }

    /**
     * Consume one seed for chicken feeding
     */
    public boolean consumeSeeds() {
        // Takes from the lowest-index non-empty slot, so slot 0 drains before slot 1.
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            ItemStack stack = inventory.func_70301_a(i);
            if (!stack.func_190926_b()) {
                stack.func_190918_g(1);
                if (stack.func_190926_b()) {
                    inventory.func_70299_a(i, ItemStack.field_190927_a);
                }
                inventory.func_70296_d(); // the inventory's markDirty also updates the level state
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
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            count += inventory.func_70301_a(i).func_190916_E();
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
        // Steps of 16: 1..16 gives 1, 17..32 gives 2, 33..48 gives 3, and anything above 48 gives
        // 4.
        if (count <= 16) return 1;
        if (count <= 32) return 2;
        if (count <= 48) return 3;
        return 4; // more than 48 seeds
    }

    private void updateVisual() {
        // Does nothing where field_72995_K is true, or when the block at the position is not a
        // BlockChickenFeeder.
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            BlockPos p = Objects.requireNonNull(this.field_174879_c);
            if (field_145850_b.func_180495_p(p).func_177230_c() instanceof BlockChickenFeeder) {
                ((BlockChickenFeeder) field_145850_b.func_180495_p(p).func_177230_c()).updateVisual(field_145850_b, p, getVisualLevel());
            }
        }
    }

    @Override
    public void func_230337_a_(@Nonnull BlockState state, @Nonnull CompoundNBT compound) {
        super.func_230337_a_(state, compound);
        inventory.func_174888_l(); // slots the saved data leaves out are empty
        ListNBT items = compound.func_150295_c("Items", 10);
        for (int i = 0; i < items.size(); i++) {
            CompoundNBT stackTag = items.func_150305_b(i);
            // The mask turns the signed byte into 0..255, so a stored -1 reads as 255 and the
            // bounds check drops it.
            int slot = stackTag.func_74771_c("Slot") & 255;
            if (slot >= 0 && slot < inventory.func_70302_i_()) {
                inventory.func_70299_a(slot, ItemStack.func_199557_a(stackTag));
            }
        }
    }

    @Override
    public @Nonnull CompoundNBT func_189515_b(@Nonnull CompoundNBT compound) {
        super.func_189515_b(compound);
        ListNBT items = new ListNBT();
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            ItemStack stack = inventory.func_70301_a(i);
            // Empty slots are not written; on load they stay empty because of the clear at the
            // start of func_230337_a_.
            if (!stack.func_190926_b()) {
                CompoundNBT stackTag = new CompoundNBT();
                stackTag.func_74774_a("Slot", (byte) i);
                stack.func_77955_b(stackTag);
                items.add(stackTag);
            }
        }
        compound.func_218657_a("Items", items);
        return compound;
    }

}
