// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the server's player: game mode, the chat it receives, menus opened with Forge's extra data.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private GameType gameMode = GameType.SURVIVAL;
    /** What the client was sent: chat and action bar lines (stand-in of the connection). */
    public final List<Component> receivedMessages = new ArrayList<>();
    /** The open-screen packet last sent to the client: the menu's id, type and title, and the extra data Forge sends with it. */
    public record OpenScreen(int containerId, MenuType<?> type, Component title, FriendlyByteBuf extraData) {}
    @Nullable public OpenScreen lastOpenScreen;

    /** Stand-in constructor (Minecraft's takes the server, a GameProfile and client information). */
    public ServerPlayer(ServerLevel level, BlockPos pos, String name) { super(level, pos, 0.0F, name); }

    public GameType gameMode() { return gameMode; }
    @Override public boolean isCreative() { return gameMode == GameType.CREATIVE; }
    @Override public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }

    @Override public void sendSystemMessage(Component message) { receivedMessages.add(message); }
    @Override public void displayClientMessage(Component message, boolean actionBar) { receivedMessages.add(message); }

    @Override
    public OptionalInt openMenu(@Nullable MenuProvider provider) { return openMenu(provider, buf -> {}); }

    /** Forge: opens the menu and writes the block position as the extra data the client menu reads. */
    public OptionalInt openMenu(MenuProvider provider, BlockPos pos) { return openMenu(provider, buf -> buf.writeBlockPos(pos)); }

    /** Forge: opens the menu; the writer's extra data goes to the client with the open-screen packet. */
    public OptionalInt openMenu(@Nullable MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (provider == null) return OptionalInt.empty();
        if (containerMenu != null) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        FriendlyByteBuf buf = new FriendlyByteBuf();
        extraDataWriter.accept(buf);
        this.lastOpenScreen = new OpenScreen(containerCounter, menu.getType(), provider.getDisplayName(), buf);
        this.containerMenu = menu;
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void closeContainer() {
        if (containerMenu != null) containerMenu.removed(this);
        super.closeContainer();
    }
}
