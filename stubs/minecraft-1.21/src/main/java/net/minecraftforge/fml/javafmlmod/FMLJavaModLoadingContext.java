// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge: gives a Java mod its mod event bus while it loads.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext {
    private final FMLModContainer container;

    public FMLJavaModLoadingContext(FMLModContainer container) { this.container = container; }

    public IEventBus getModEventBus() { return container.getEventBus(); }

    public static FMLJavaModLoadingContext get() { return ModLoadingContext.get().extension(); }
}
