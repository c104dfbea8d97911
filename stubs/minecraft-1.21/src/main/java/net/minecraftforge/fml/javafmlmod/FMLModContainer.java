// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge: a Java mod: its mod event bus and its @Mod instance.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModContainer;

public class FMLModContainer extends ModContainer {
    private final IEventBus eventBus;
    private Object modInstance;

    public FMLModContainer(String modId, IEventBus eventBus) {
        super(modId);
        this.eventBus = eventBus;
    }

    public IEventBus getEventBus() { return eventBus; }
    public Object getMod() { return modInstance; }
    public void setMod(Object modInstance) { this.modInstance = modInstance; }
}
