// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge event bus: marks an event class as cancelable.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Cancelable {
}
