// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge: the fluid sound actions.
package net.minecraftforge.common;

public class SoundActions {
    public static final SoundAction BUCKET_FILL = SoundAction.get("bucket_fill");
    public static final SoundAction BUCKET_EMPTY = SoundAction.get("bucket_empty");
}
