// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a menu type: builds the client-side menu (Forge: from the opener's extra data).
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> implements IForgeMenuType<T> {
    private final MenuSupplier<T> constructor;

    /**
     * Takes no feature-flag set, unlike vanilla's constructor.
     */
    public MenuType(MenuSupplier<T> constructor) { this.constructor = constructor; }

    public T create(int containerId, Inventory playerInventory) { return constructor.create(containerId, playerInventory); }

    @Override
    public T create(int containerId, Inventory playerInventory, @Nullable FriendlyByteBuf extraData) {
        if (constructor instanceof IContainerFactory<T> factory) return factory.create(containerId, playerInventory, extraData);
        return create(containerId, playerInventory);
    }

    @Override public String toString() { return "MenuType{" + BuiltInRegistries.MENU.getKey(this) + "}"; }

    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory playerInventory);
    }
}
