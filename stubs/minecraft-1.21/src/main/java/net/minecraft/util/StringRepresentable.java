// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a value with a serialized name (block state enum values).
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
