// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the attributes (and base values) an entity type starts with.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;

public class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> instances;

    AttributeSupplier(Map<Holder<Attribute>, Double> instances) { this.instances = Map.copyOf(instances); }

    public static Builder builder() { return new Builder(); }

    public boolean hasAttribute(Holder<Attribute> attribute) { return instances.containsKey(attribute); }

    public double getBaseValue(Holder<Attribute> attribute) {
        Double v = instances.get(attribute);
        if (v == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return v;
    }

    /**
     * Takes no change callback, unlike vanilla's createInstance, which takes one so its instances
     * can report changes to their map.
     */
    @Nullable public AttributeInstance createInstance(Holder<Attribute> attribute) {
        Double v = instances.get(attribute);
        return v == null ? null : new AttributeInstance(attribute, v);
    }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> builder = new HashMap<>();

        public Builder add(Holder<Attribute> attribute) { return add(attribute, attribute.value().getDefaultValue()); }
        public Builder add(Holder<Attribute> attribute, double value) { builder.put(attribute, value); return this; }
        public AttributeSupplier build() { return new AttributeSupplier(builder); }
    }
}
