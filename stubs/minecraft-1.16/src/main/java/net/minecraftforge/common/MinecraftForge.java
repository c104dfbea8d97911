// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: holds the FORGE event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** Not final as in Forge: each host load starts a fresh FORGE bus. */
    public static IEventBus EVENT_BUS = new EventBus();
}
