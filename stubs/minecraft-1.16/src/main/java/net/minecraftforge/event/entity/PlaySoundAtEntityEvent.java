// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: fired before a sound plays at an entity; cancel it or change the sound.
package net.minecraftforge.event.entity;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.util.*;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class PlaySoundAtEntityEvent extends EntityEvent {
    /**
     * Unlike Forge, which has setSound, this stub gives no way to change the sound.
     */
    @Nullable
    private SoundEvent sound;
    private SoundCategory category;
    private final float volume;
    private final float pitch;

    public PlaySoundAtEntityEvent(@Nullable Entity entity, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        super(entity);
        this.sound = sound;
        this.category = category;
        this.volume = volume;
        this.pitch = pitch;
    }

    @Nullable
    public SoundEvent getSound() {
        return sound;
    }

}
