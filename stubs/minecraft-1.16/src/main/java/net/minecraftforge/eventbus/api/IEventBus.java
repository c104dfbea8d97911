// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: an event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** An object registers its non-static @SubscribeEvent methods, a Class its static ones. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    /** Returns true if the event was canceled. */
    boolean post(Event event);
}
