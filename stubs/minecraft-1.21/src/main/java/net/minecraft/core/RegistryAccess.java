// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the registries a level offers (as a HolderLookup.Provider).
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess EMPTY = new RegistryAccess() {};
}
