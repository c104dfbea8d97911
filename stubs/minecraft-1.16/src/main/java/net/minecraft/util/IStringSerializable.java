// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a value with a serialized name (block state property values).
package net.minecraft.util;

public interface IStringSerializable {
    String func_176610_l();
}
