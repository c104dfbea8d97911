// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a translatable text; no language is loaded, so its string is its key (as Minecraft shows a missing translation).
package net.minecraft.util.text;

public class TranslationTextComponent implements ITextComponent {
    private final String key;
    private final Object[] args;

    public TranslationTextComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getString() {
        return key;
    }

    @Override
    public String toString() {
        return key;
    }
}
