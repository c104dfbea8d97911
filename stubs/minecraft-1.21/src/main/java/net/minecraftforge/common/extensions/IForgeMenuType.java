// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge: a menu type whose client menu is built from extra data.
package net.minecraftforge.common.extensions;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;
import net.minecraftforge.network.IContainerFactory;

public interface IForgeMenuType<T> {
    static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) { return new MenuType<>(factory); }

    T create(int windowId, Inventory playerInv, FriendlyByteBuf extraData);
}
