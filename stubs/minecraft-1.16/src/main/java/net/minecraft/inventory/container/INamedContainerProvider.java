// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: something that opens a menu (a tile entity).
package net.minecraft.inventory.container;

import javax.annotation.Nullable;

import net.minecraft.entity.player.*;
import net.minecraft.util.text.ITextComponent;

public interface INamedContainerProvider {
    ITextComponent func_145748_c_();

    @Nullable
    Container createMenu(int windowId, PlayerInventory playerInventory, PlayerEntity player);
}
