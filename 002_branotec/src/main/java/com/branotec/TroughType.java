/*
 * Defines three trough arrangements, a lone trough or the left or right half of a pair, each
 * returning its lowercase name for serialization.
 */
package com.branotec;

import net.minecraft.util.IStringSerializable;

public enum TroughType implements IStringSerializable {
    SINGLE("single"),
    LEFT("left"),
    RIGHT("right");

    private final String name;

    TroughType(String name) {
        this.name = name;
    }

    @Override
    public String func_176610_l() {
        return this.name;
    }
}
