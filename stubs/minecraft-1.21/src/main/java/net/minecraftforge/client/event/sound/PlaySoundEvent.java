// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: fired before a sound plays; a listener may swap or drop it.
package net.minecraftforge.client.event.sound;

import javax.annotation.Nullable;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;

public class PlaySoundEvent extends SoundEvent {
    private final SoundInstance originalSound;
    @Nullable
    private SoundInstance sound;

    public PlaySoundEvent(SoundEngine engine, SoundInstance sound) {
        super(engine);
        this.originalSound = sound;
        this.sound = sound;
    }

    @Nullable public SoundInstance getSound() { return sound; }
    public void setSound(@Nullable SoundInstance sound) { this.sound = sound; }
}
