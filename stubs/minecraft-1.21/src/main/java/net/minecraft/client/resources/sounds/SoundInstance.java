// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a sound about to be played on the client.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    ResourceLocation getLocation();
}
