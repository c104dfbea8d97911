// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a network connection; nothing travels over it in the stand-in.
package net.minecraft.network;

public class NetworkManager {
}
