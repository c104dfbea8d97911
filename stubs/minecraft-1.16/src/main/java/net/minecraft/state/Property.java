// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a block state property.
package net.minecraft.state;

import java.util.Collection;

/**
 * toString gives a short form such as north[true, false], not the game's longer form listing name,
 * class and values.
 */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> valueClass;

    protected Property(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    public String getName() {
        return name;
    }

    public abstract Collection<T> getAllowedValues();

    public abstract String getName(T value);

    @Override
    public boolean equals(Object o) {
        return o instanceof Property<?> p && p.getClass() == getClass() && p.name.equals(name)
                && p.valueClass == valueClass && p.getAllowedValues().equals(getAllowedValues());
    }

    @Override
    public int hashCode() {
        return 31 * name.hashCode() + getAllowedValues().hashCode();
    }

    @Override
    public String toString() {
        return name + getAllowedValues();
    }
}
