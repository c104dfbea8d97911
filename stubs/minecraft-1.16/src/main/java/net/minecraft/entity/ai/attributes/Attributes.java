// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the attributes the stand-in's entities use.
package net.minecraft.entity.ai.attributes;

public class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("attribute.name.generic.max_health", 20.0D);
    public static final Attribute MOVEMENT_SPEED = new Attribute("attribute.name.generic.movement_speed", 0.7D);
}
