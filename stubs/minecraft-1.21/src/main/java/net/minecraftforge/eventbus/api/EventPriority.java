// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge event bus: listener priorities, highest first.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
