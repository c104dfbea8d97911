// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: one attribute's value on an entity.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public Holder<Attribute> getAttribute() { return attribute; }
    public double getBaseValue() { return baseValue; }
    public void setBaseValue(double v) { this.baseValue = v; }
    /**
     * Modifiers are ignored; vanilla applies them before clamping.
     */
    public double getValue() { return attribute.value().sanitizeValue(baseValue); }
}
