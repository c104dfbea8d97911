// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: utilities.
package net.minecraft.util;

import java.util.UUID;

public class Util {
    /** The nil UUID, the sender of system messages. */
    public static final UUID field_240973_b_ = new UUID(0L, 0L);
}
