// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: an NBT tag.
package net.minecraft.nbt;

public interface INBT {
    /** 1 byte, 3 int, 4 long, 5 float, 8 string, 9 list, 10 compound, 11 int array. */
    byte getId();

    INBT copy();
}
