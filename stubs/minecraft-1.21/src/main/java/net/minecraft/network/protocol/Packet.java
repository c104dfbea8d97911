// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a network packet.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
