// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge event bus: register listeners and post events.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Registers the @SubscribeEvent methods: static ones of a Class, instance ones of an object. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);

    /** Posts the event to its listeners; true if it was cancelled. */
    boolean post(Event event);
}
