// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge: the common setup event (mod bus).
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.fml.*;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
    public FMLCommonSetupEvent(ModContainer container, DeferredWorkQueue workQueue) { super(container, workQueue); }
}
