// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the common setup event (MOD bus).
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
