// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge: a setup event whose enqueued work runs on the main thread after all mods handled it.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.event.IModBusEvent;

public class ParallelDispatchEvent extends Event implements IModBusEvent {
    private final ModContainer container;
    private final DeferredWorkQueue workQueue;

    public ParallelDispatchEvent(ModContainer container, DeferredWorkQueue workQueue) {
        this.container = container;
        this.workQueue = workQueue;
    }

    public CompletableFuture<Void> enqueueWork(Runnable work) { return workQueue.enqueueWork(work); }

    public <T> CompletableFuture<T> enqueueWork(Supplier<T> work) { return workQueue.enqueueWork(work); }
}
