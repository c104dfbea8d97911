// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: runs goals by priority (lower first); goals sharing a flag exclude each other.
package net.minecraft.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> flagGoals = new EnumMap<>(Goal.Flag.class);

    public void func_75776_a(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
    }

    public void func_85156_a(Goal goal) {
        for (Entry e : goals) {
            if (e.goal == goal && e.running) {
                e.running = false;
                goal.func_75251_c();
            }
        }
        goals.removeIf(e -> e.goal == goal);
    }

    public void tick() {
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running && !e.goal.func_75253_b()) {
                e.running = false;
                e.goal.func_75251_c();
            }
        }
        flagGoals.values().removeIf(e -> !e.running);
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running) continue;
            // A goal starts only if each flag it needs is free or held by a lower-ranked
            // preemptible goal; this stub keeps no disabled flags, unlike Minecraft's selector,
            // which also skips goals whose flags it has disabled.
            boolean free = e.goal.getMutexFlags().stream().allMatch(f -> {
                Entry holder = flagGoals.get(f);
                return holder == null || holder.goal.isPreemptible() && e.priority < holder.priority;
            });
            if (free && e.goal.func_75250_a()) {
                for (Goal.Flag f : e.goal.getMutexFlags()) {
                    Entry holder = flagGoals.put(f, e);
                    if (holder != null && holder.running) {
                        holder.running = false;
                        holder.goal.func_75251_c();
                    }
                }
                e.running = true;
                e.goal.func_75249_e();
            }
        }
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running) e.goal.func_75246_d();
        }
    }
}
