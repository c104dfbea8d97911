// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: an entity type's base attribute values.
package net.minecraft.entity.ai.attributes;

import java.util.*;

public class AttributeModifierMap {
    /**
     * Holds plain base values, where Minecraft holds an attribute instance per attribute; with no
     * modifiers the value read matches.
     */
    private final Map<Attribute, Double> values;

    public AttributeModifierMap(Map<Attribute, Double> values) {
        this.values = Map.copyOf(values);
    }

    public static MutableAttribute createMutableAttribute() {
        return new MutableAttribute();
    }

    public double getAttributeValue(Attribute attribute) {
        Double v = values.get(attribute);
        if (v == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return v;
    }

    public static class MutableAttribute {
        private final Map<Attribute, Double> values = new HashMap<>();

        public MutableAttribute createMutableAttribute(Attribute attribute) {
            return createMutableAttribute(attribute, attribute.getDefaultValue());
        }

        public MutableAttribute createMutableAttribute(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeModifierMap func_233813_a_() {
            return new AttributeModifierMap(values);
        }
    }
}
