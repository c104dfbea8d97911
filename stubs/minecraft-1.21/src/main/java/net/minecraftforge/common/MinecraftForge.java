// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge: the game (FORGE) event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.*;

public class MinecraftForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
