// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge: the client setup event (mod bus).
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.fml.*;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
    public FMLClientSetupEvent(ModContainer container, DeferredWorkQueue workQueue) { super(container, workQueue); }
}
