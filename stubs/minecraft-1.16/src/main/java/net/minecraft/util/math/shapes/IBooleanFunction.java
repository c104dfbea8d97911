// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: how two shapes combine.
package net.minecraft.util.math.shapes;

public interface IBooleanFunction {
    IBooleanFunction OR = (a, b) -> a || b;
    IBooleanFunction field_223234_e_ = (a, b) -> a && !b;

    boolean apply(boolean a, boolean b);
}
