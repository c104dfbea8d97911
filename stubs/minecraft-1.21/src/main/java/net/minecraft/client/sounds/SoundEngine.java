// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: plays sounds: Forge's PlaySoundEvent first, then keeps what it played.
package net.minecraft.client.sounds;

import java.util.*;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

public class SoundEngine {
    private final List<SoundInstance> played = new ArrayList<>();

    public void play(SoundInstance sound) {
        PlaySoundEvent event = new PlaySoundEvent(this, sound);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getSound() != null) played.add(event.getSound());
    }

    /** Host-facing: every sound actually played, in order. */
    public List<SoundInstance> played() { return played; }
}
