// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge: a sound is about to be played in a level (cancel, or change the sound).
package net.minecraftforge.event;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.*;

@Cancelable
public class PlayLevelSoundEvent extends Event {
    private final Level level;
    /**
     * Stored but never read; Forge's event also exposes these and lets listeners change them.
     */
    private final float originalVolume, originalPitch;
    @Nullable private Holder<SoundEvent> sound;
    private SoundSource source;

    public PlayLevelSoundEvent(Level level, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
        this.level = level;
        this.sound = sound;
        this.source = source;
        this.originalVolume = volume;
        this.originalPitch = pitch;
    }

    public Level getLevel() { return level; }
    @Nullable public Holder<SoundEvent> getSound() { return sound; }
    public void setSound(@Nullable Holder<SoundEvent> sound) { this.sound = sound; }
    public SoundSource getSource() { return source; }

    public static class AtEntity extends PlayLevelSoundEvent {
        private final Entity entity;

        public AtEntity(Entity entity, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
            super(entity.level(), sound, source, volume, pitch);
            this.entity = entity;
        }

        public Entity getEntity() { return entity; }
    }

    public static class AtPosition extends PlayLevelSoundEvent {
        private final Vec3 position;

        public AtPosition(Level level, Vec3 position, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
            super(level, sound, source, volume, pitch);
            this.position = position;
        }

    }
}
