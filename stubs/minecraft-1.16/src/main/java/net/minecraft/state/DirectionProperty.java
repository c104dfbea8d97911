// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a direction property.
package net.minecraft.state;

import java.util.*;

import net.minecraft.util.Direction;

public class DirectionProperty extends EnumProperty<Direction> {
    protected DirectionProperty(String name, Collection<Direction> values) {
        super(name, Direction.class, values);
    }

    public static DirectionProperty create(String name, Direction... values) {
        return new DirectionProperty(name, Arrays.asList(values));
    }
}
