// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: runs an entity's goals by priority, one goal per control flag.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void addGoal(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }

    public void removeGoal(Goal goal) {
        for (WrappedGoal w : new ArrayList<>(availableGoals)) {
            if (w.getGoal() == goal) {
                if (w.isRunning()) w.stop();
                availableGoals.remove(w);
            }
        }
        lockedFlags.values().removeIf(w -> w.getGoal() == goal);
    }

    /** One tick: stops goals that may not continue, starts usable ones, ticks the running ones. */
    public void tick() {
        for (WrappedGoal w : new ArrayList<>(availableGoals)) {
            if (w.isRunning() && !w.canContinueToUse()) w.stop();
        }
        lockedFlags.values().removeIf(w -> !w.isRunning());
        for (WrappedGoal w : new ArrayList<>(availableGoals)) {
            if (w.isRunning() || !availableGoals.contains(w)) continue;
            boolean free = true;
            for (Goal.Flag f : w.getFlags()) {
                WrappedGoal holder = lockedFlags.get(f);
                if (holder != null && !holder.canBeReplacedBy(w)) { free = false; break; }
            }
            if (free && w.canUse()) {
                for (Goal.Flag f : w.getFlags()) {
                    WrappedGoal holder = lockedFlags.get(f);
                    if (holder != null) holder.stop();
                    lockedFlags.put(f, w);
                }
                w.start();
            }
        }
        tickRunningGoals(true);
    }

    /** Ticks the running goals: all of them, or only those that need every tick (vanilla's in-between ticks). */
    public void tickRunningGoals(boolean tickAll) {
        for (WrappedGoal w : new ArrayList<>(availableGoals)) if (w.isRunning() && (tickAll || w.requiresUpdateEveryTick())) w.tick();
    }
}
