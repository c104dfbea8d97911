// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: all states of a block: one per combination of property values.
package net.minecraft.state;

import java.util.*;

public class StateContainer<O, S extends StateHolder<O, S>> {
    private final Map<String, Property<?>> properties;
    private final List<S> validStates;

    private StateContainer(O owner, Map<String, Property<?>> properties, IFactory<O, S> factory) {
        // Properties keep the order in which they were added; the game sorts them by name.
        this.properties = Collections.unmodifiableMap(properties);
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new HashMap<>());
        for (Property<?> p : properties.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> v : p.getAllowedValues()) {
                    Map<Property<?>, Comparable<?>> m = new HashMap<>(combo);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        Map<Map<Property<?>, Comparable<?>>, S> table = new LinkedHashMap<>();
        for (Map<Property<?>, Comparable<?>> combo : combos) table.put(combo, factory.create(owner, combo));
        for (S s : table.values()) s.setTable(table);
        this.validStates = List.copyOf(table.values());
    }

    public S func_177621_b() {
        return validStates.get(0);
    }

    public List<S> getValidStates() {
        return validStates;
    }

    public Collection<Property<?>> getProperties() {
        return properties.values();
    }

    public interface IFactory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> func_206894_a(Property<?>... props) {
            for (Property<?> p : props) {
                // Only duplicate names are rejected here. The game also rejects invalid property
                // or value names and properties with fewer than two values.
                if (properties.containsKey(p.getName())) throw new IllegalArgumentException(owner + " has duplicate property " + p.getName());
                properties.put(p.getName(), p);
            }
            return this;
        }

        public StateContainer<O, S> create(IFactory<O, S> factory) {
            return new StateContainer<>(owner, properties, factory);
        }
    }
}
