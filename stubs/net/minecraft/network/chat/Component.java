// Stand-in for Minecraft 1.21.1: plain text, or a key into the language files.
package net.minecraft.network.chat;

public record Component(String text, boolean translatable) {
    public static Component literal(String text) { return new Component(text, false); }
    public static Component translatable(String key) { return new Component(key, true); }
}
