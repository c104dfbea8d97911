// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a chat text.
package net.minecraft.util.text;

public interface ITextComponent {
    String getString();
}
