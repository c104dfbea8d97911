// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge: work mods enqueue during parallel setup, run afterwards on the main thread.
package net.minecraftforge.fml;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

public class DeferredWorkQueue {
    private final Deque<Runnable> tasks = new ArrayDeque<>();
    private final List<CompletableFuture<?>> futures = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable work) { return track(CompletableFuture.runAsync(work, tasks::add)); }

    public <T> CompletableFuture<T> enqueueWork(Supplier<T> work) { return track(CompletableFuture.supplyAsync(work, tasks::add)); }

    private <T> CompletableFuture<T> track(CompletableFuture<T> f) { futures.add(f); return f; }

    /** Runs the queued work in order; a task that failed makes loading fail. */
    public void runTasks() {
        while (!tasks.isEmpty()) tasks.poll().run();
        for (CompletableFuture<?> f : futures) {
            if (f.isCompletedExceptionally()) f.join();
        }
        futures.clear();
    }
}
