// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge: a menu constructor that reads the opener's extra data.
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public interface IContainerFactory<T extends AbstractContainerMenu> extends MenuType.MenuSupplier<T> {
    T create(int windowId, Inventory inv, FriendlyByteBuf data);

    @Override default T create(int windowId, Inventory inv) { return create(windowId, inv, null); }
}
