// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a state: an owner and one value per property; with() returns the canonical state for the new values.
package net.minecraft.state;

import java.util.*;

/**
 * Reading and setting a value behave as in the game, messages included, but the game's class can
 * also cycle a property to its next value and tell whether a state has a property.
 */
public abstract class StateHolder<O, S> {
    protected final O owner;
    private final Map<Property<?>, Comparable<?>> values;
    private Map<Map<Property<?>, Comparable<?>>, S> table;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = Collections.unmodifiableMap(values);
    }

    void setTable(Map<Map<Property<?>, Comparable<?>>, S> table) {
        this.table = table;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T func_177229_b(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return (T) v;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>, V extends T> S func_206870_a(Property<T> property, V value) {
        Comparable<?> current = values.get(property);
        if (current == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        if (current.equals(value)) return (S) this;
        Map<Property<?>, Comparable<?>> key = new HashMap<>(values);
        key.put(property, value);
        S state = table.get(key);
        if (state == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner + ", it is not an allowed value");
        }
        return state;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(owner));
        if (values.isEmpty()) return sb.toString();
        sb.append('[');
        values.forEach((p, v) -> sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",").append(p.getName()).append('=').append(((Property) p).getName(v)));
        return sb.append(']').toString();
    }
}
