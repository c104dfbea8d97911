// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: an entity attribute with its default value.
package net.minecraft.entity.ai.attributes;

public class Attribute {
    private final String attributeName;
    private final double defaultValue;

    public Attribute(String attributeName, double defaultValue) {
        this.attributeName = attributeName;
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return attributeName;
    }
}
