// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a player's abilities.
package net.minecraft.entity.player;

public class PlayerAbilities {
    public boolean isCreativeMode;
}
