// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: registry lookups handed to NBT save/load.
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {
    }
}
