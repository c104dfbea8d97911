// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the server's player: keeps the chat it received and what the last opened menu sent to its client.
package net.minecraft.entity.player;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;

public class ServerPlayerEntity extends PlayerEntity {
    private final List<ITextComponent> receivedMessages = new ArrayList<>();
    private int currentWindowId;
    @Nullable
    public ITextComponent openContainerTitle;
    @Nullable
    public PacketBuffer openContainerData;

    public ServerPlayerEntity(ServerWorld world) {
        super(world);
    }

    @Override
    public void func_145747_a(ITextComponent message, UUID sender) {
        receivedMessages.add(message);
    }

    public List<ITextComponent> getReceivedMessages() {
        return Collections.unmodifiableList(receivedMessages);
    }

    public int getNextWindowId() {
        currentWindowId = currentWindowId % 100 + 1;
        return currentWindowId;
    }
}
