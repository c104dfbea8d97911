// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a sound.
package net.minecraft.util;

public class SoundEvent {
    private final ResourceLocation name;

    public SoundEvent(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
