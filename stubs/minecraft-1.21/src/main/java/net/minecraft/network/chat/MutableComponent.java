// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a chat text that can be appended to (no language files: a translatable shows its key).
package net.minecraft.network.chat;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    @Nullable private final String text;
    @Nullable private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(@Nullable String text, @Nullable String key, Object[] args) { this.text = text; this.key = key; this.args = args; }

    @Nullable public String getKey() { return key; }

    public MutableComponent append(Component c) { siblings.add(c); return this; }
    public MutableComponent append(String s) { return append(Component.literal(s)); }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(text != null ? text : key);
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent m && Objects.equals(text, m.text) && Objects.equals(key, m.key)
                && Arrays.equals(args, m.args) && siblings.equals(m.siblings) && style.equals(m.style);
    }
    @Override public int hashCode() { return Objects.hash(text, key, siblings); }
    @Override public String toString() { return getString(); }
}
