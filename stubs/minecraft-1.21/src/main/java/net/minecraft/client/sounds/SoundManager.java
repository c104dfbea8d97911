// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the client's sound manager.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final SoundEngine soundEngine = new SoundEngine();

    public void play(SoundInstance sound) { soundEngine.play(sound); }

    /** Host-facing: the engine, which keeps what it played. */
    public SoundEngine engine() { return soundEngine; }
}
