/*
 * Three trough forms, each serialized through StringRepresentable as its lowercase name, e.g. LEFT
 * becomes "left".
 */
package com.branotec;

import net.minecraft.util.StringRepresentable;

public enum TroughType implements StringRepresentable {
    SINGLE("single"),
    LEFT("left"),
    RIGHT("right");

    private final String name;

    TroughType(String name) { this.name = name; }

    @Override public String getSerializedName() { return name; }
}
