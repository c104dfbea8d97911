// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a property over enum values named by IStringSerializable.
package net.minecraft.state;

import java.util.*;

import net.minecraft.util.IStringSerializable;

/**
 * Values that share a serialized name are not refused here, unlike the game, which throws.
 */
public class EnumProperty<T extends Enum<T> & IStringSerializable> extends Property<T> {
    private final List<T> values;

    protected EnumProperty(String name, Class<T> valueClass, Collection<T> values) {
        super(name, valueClass);
        this.values = List.copyOf(values);
    }

    public static <T extends Enum<T> & IStringSerializable> EnumProperty<T> func_177709_a(String name, Class<T> clazz) {
        return new EnumProperty<>(name, clazz, Arrays.asList(clazz.getEnumConstants()));
    }

    @Override
    public Collection<T> getAllowedValues() {
        return values;
    }

    @Override
    public String getName(T value) {
        return value.func_176610_l();
    }
}
