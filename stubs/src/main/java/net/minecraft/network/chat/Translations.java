// Stand-in-internal language table (the part of Minecraft's Language that components use): whoever loads lang files
// puts key -> text here; a missing key shows the key itself.
package net.minecraft.network.chat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class Translations {
    public static final Map<String, String> TEXT = new ConcurrentHashMap<>();
    private Translations() {}
    // Asked for the keys TEXT lacks (the legacy runtime sets it to its tables for the host language); null when none.
    public static volatile Function<String, String> fallback = key -> null;
    public static String find(String key) { String text = TEXT.get(key); return text != null ? text : fallback.apply(key); }
    public static String get(String key) { String text = find(key); return text != null ? text : key; }
}
