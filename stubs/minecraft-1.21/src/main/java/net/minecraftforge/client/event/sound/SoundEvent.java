// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: base of Forge's client sound events.
package net.minecraftforge.client.event.sound;

import net.minecraft.client.sounds.SoundEngine;
import net.minecraftforge.eventbus.api.Event;

public abstract class SoundEvent extends Event {
    private final SoundEngine engine;

    protected SoundEvent(SoundEngine engine) { this.engine = engine; }

}
