// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a kind of damage.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
