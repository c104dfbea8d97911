// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: opens a menu for a player, with extra data for the client side.
package net.minecraftforge.fml.network;

import java.util.function.Consumer;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.*;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;

public class NetworkHooks {
    public static void openGui(ServerPlayerEntity player, INamedContainerProvider provider) {
        openGui(player, provider, buf -> { });
    }

    public static void openGui(ServerPlayerEntity player, INamedContainerProvider provider, BlockPos pos) {
        openGui(player, provider, buf -> buf.writeBlockPos(pos));
    }

    public static void openGui(ServerPlayerEntity player, INamedContainerProvider provider, Consumer<PacketBuffer> extraDataWriter) {
        if (player.field_70170_p.field_72995_K) return;
        int windowId = player.getNextWindowId();
        PacketBuffer extraData = new PacketBuffer();
        extraDataWriter.accept(extraData);
        Container container = provider.createMenu(windowId, player.field_71071_by, player);
        if (container == null) return;
        // Only stores the menu on the player; Forge also closes the old menu, sends an open packet
        // and adds a listener.
        player.openContainer = container;
        player.openContainerTitle = provider.func_145748_c_();
        player.openContainerData = extraData;
    }
}
