// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: an entity attribute (health, speed, ...) with its default and range.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue, minValue, maxValue;

    protected Attribute(String descriptionId, double defaultValue, double minValue, double maxValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public String getDescriptionId() { return descriptionId; }
    public double getDefaultValue() { return defaultValue; }
    /**
     * This clamps here for every attribute; vanilla clamps only in RangedAttribute.
     */
    public double sanitizeValue(double v) { return Double.isNaN(v) ? minValue : Math.max(minValue, Math.min(maxValue, v)); }
}
