// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: an entity's attribute values.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;

public class AttributeMap {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) { this.supplier = supplier; }

    @Nullable
    public AttributeInstance getInstance(Holder<Attribute> attribute) {
        return attributes.computeIfAbsent(attribute, supplier::createInstance);
    }

    public boolean hasAttribute(Holder<Attribute> attribute) { return attributes.get(attribute) != null || supplier.hasAttribute(attribute); }

    public double getValue(Holder<Attribute> attribute) {
        AttributeInstance i = attributes.get(attribute);
        return i != null ? i.getValue() : attribute.value().sanitizeValue(supplier.getBaseValue(attribute));
    }

    public double getBaseValue(Holder<Attribute> attribute) {
        AttributeInstance i = attributes.get(attribute);
        return i != null ? i.getBaseValue() : supplier.getBaseValue(attribute);
    }
}
