// Stand-in-internal language table (the part of Minecraft's Language that components use): whoever loads lang files
// puts key -> text here; a missing key shows the key itself.
package net.minecraft.network.chat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Translations {
    public static final Map<String, String> TEXT = new ConcurrentHashMap<>();
    private Translations() {}
    public static String get(String key) { return TEXT.getOrDefault(key, key); }
}
