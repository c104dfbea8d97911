// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge: marks events that are posted on the mod bus.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
