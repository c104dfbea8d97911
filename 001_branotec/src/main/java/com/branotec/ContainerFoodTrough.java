/*
 * Defines the food trough menu: it registers the menu type under the "branotec" namespace, lays
 * out the trough's feed slots and then the player's inventory and hotbar, and limits the feed
 * slots to a fixed list of items. The server side is built from a container and a position it is
 * given. The client side reads the block position from the network buffer and asks the block
 * entity at that spot for its container, or makes a detached two-slot container when none is
 * found. Shift-click moves stacks between the trough slot range and the player slot range, and the
 * split point depends on the trough's size.
 */
package com.branotec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ContainerFoodTrough extends AbstractContainerMenu {

    /**
     * FOOD_TROUGH_CONTAINER.get() in both constructors only resolves after this register has been
     * attached to the mod event bus and registration has run.
     */
    public static final DeferredRegister<MenuType<?>> CONTAINERS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "branotec");

    /**
     * IForgeMenuType.create binds the buffer-reading constructor, so the client can only build
     * this menu if the extra data sent with the open request starts with the block position.
     */
    public static final RegistryObject<MenuType<ContainerFoodTrough>> FOOD_TROUGH_CONTAINER =
            CONTAINERS.register("food_trough", () -> IForgeMenuType.create(ContainerFoodTrough::new));

    // Valid feed items for the trough
    private static final Item[] VALID_FOODS = {
        Items.WHEAT, Items.CARROT, Items.POTATO, Items.BEETROOT,
        Items.GOLDEN_CARROT, Items.DANDELION, Items.GOLDEN_APPLE,
        Items.APPLE, Items.SUGAR, Items.BREAD, Items.HAY_BLOCK,
        Items.SWEET_BERRIES
    };

    /**
     * Either the container supplied by the block entity or, on a client with no matching block
     * entity, a detached two-slot container, so slot edits act on whichever one was chosen.
     */
    private final Container troughInventory;
    private final BlockPos pos;

    // Client-side constructor (from network) — reads shared inventory from tile entity if available
    public ContainerFoodTrough(int windowId, Inventory playerInventory, FriendlyByteBuf extraData) {
        super(FOOD_TROUGH_CONTAINER.get(), windowId);
        // This must be the first read from the buffer, matching what the opener wrote.
        this.pos = extraData.readBlockPos();

        // Try to access the shared inventory from the tile entity
        var te = playerInventory.player.level().getBlockEntity(pos);
        if (te instanceof BlockEntityFoodTrough foodTrough) {
            this.troughInventory = foodTrough.getSharedInventory();
        } else {
            // Two slots makes setupSlots choose the two-slot layout.
            this.troughInventory = new SimpleContainer(2);
        }
        setupSlots(playerInventory);
    }

    // Server-side constructor — uses the shared inventory from the tile entity
    public ContainerFoodTrough(int windowId, Inventory playerInventory, Container troughInv, BlockPos pos) {
        super(FOOD_TROUGH_CONTAINER.get(), windowId);
        this.troughInventory = troughInv;
        this.pos = pos;
        setupSlots(playerInventory);
    }

    private void setupSlots(Inventory playerInventory) {
        // startOpen runs before any slot is added, once per menu built.
        troughInventory.startOpen(playerInventory.player);

        // Trough slots: 2 or 4 depending on the inventory size
        int slotCount = troughInventory.getContainerSize();
        // A size of 2 or less takes the two-slot layout and any larger size takes the four-slot
        // layout, so only indices 0 to 3 are ever shown.
        if (slotCount <= 2) {
            // 2 slots, centered
            addSlot(new FoodTroughSlot(troughInventory, 0, 71, 35));
            addSlot(new FoodTroughSlot(troughInventory, 1, 89, 35));
        } else {
            // 4 slots, centered
            addSlot(new FoodTroughSlot(troughInventory, 0, 53, 35));
            addSlot(new FoodTroughSlot(troughInventory, 1, 71, 35));
            addSlot(new FoodTroughSlot(troughInventory, 2, 89, 35));
            addSlot(new FoodTroughSlot(troughInventory, 3, 107, 35));
        }

        // Player Inventory
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Player inventory indices 9 to 35 form the 3x9 grid, 18 pixels per cell; for
                // example row 1, col 0 is index 18 drawn at (8, 104).
                addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 86 + row * 18));
            }
        }

        // Hotbar
        for (int col = 0; col < 9; ++col) {
            // Hotbar indices 0 to 8 come after the grid in menu order, so they hold the highest
            // menu slot indices.
            addSlot(new Slot(playerInventory, col, 8 + col * 18, 144));
        }
    }

    // Custom Slot that only allows valid food items
    private static class FoodTroughSlot extends Slot {
        public FoodTroughSlot(Container inv, int slot, int x, int y) {
            super(inv, slot, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            // Compares by item identity, so any stack of a listed item passes whatever its count
            // or data, and moveItemStackTo also honours this check.
            for (Item food : VALID_FOODS) {
                if (stack.getItem() == food) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public boolean stillValid(Player player) {
        return troughInventory.stillValid(player);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(slotIndex);
        if (slot != null && slot.hasItem()) {
            ItemStack slotStack = slot.getItem();
            result = slotStack.copy();
            int troughSize = troughInventory.getContainerSize();
            // Menu indices below troughSize are trough slots and the rest are player slots; with 2
            // trough slots the menu has 38 slots, so the player range is 2 to 37.
            if (slotIndex < troughSize) {
                // From trough to player
                if (!this.moveItemStackTo(slotStack, troughSize, this.slots.size(), true)) {
                    return ItemStack.EMPTY;
                }
            } else {
                // From player to trough — only if valid food
                if (!this.moveItemStackTo(slotStack, 0, troughSize, false)) {
                    return ItemStack.EMPTY;
                }
            }
            // A fully moved stack clears the slot, and a partial move only marks the slot changed.
            if (slotStack.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }
        return result;
    }

    public Container getTroughInventory() {
        return troughInventory;
    }

    public BlockPos getPos() {
        return pos;
    }
}
