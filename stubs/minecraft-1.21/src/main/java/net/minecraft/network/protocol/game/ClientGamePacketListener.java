// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the client's side of the game connection.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
