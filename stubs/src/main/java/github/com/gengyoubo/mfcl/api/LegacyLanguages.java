// Stand-in for MFCL's LegacyLanguages: the original's translation tables per legacy language: its own .lang file in the
// installed original, supplements adding keys it lacks and overrides replacing them; holds only the members this project calls.
package github.com.gengyoubo.mfcl.api;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.Translations;

public final class LegacyLanguages {
    private final Map<String, Map<String, String>> supplements = new HashMap<>(), overrides = new HashMap<>(), originals = new HashMap<>();

    // The host's language (en_us) sees the legacy en_US tables.
    LegacyLanguages() { Translations.fallback = key -> get("en_US", key); }
    public synchronized void supplement(String language, InputStream in) throws IOException { table(supplements, language).putAll(read(in)); }
    public synchronized void override(String language, InputStream in) throws IOException { table(overrides, language).putAll(read(in)); }
    private static Map<String, String> table(Map<String, Map<String, String>> tables, String language) { return tables.computeIfAbsent(language, l -> new LinkedHashMap<>()); }

    // An override, else the installed original's own language file, else a supplement; null when none has the key.
    synchronized String get(String language, String key) {
        for (Map<String, String> table : List.of(table(overrides, language), original(language), table(supplements, language)))
            if (table.containsKey(key)) return table.get(key);
        return null;
    }

    private Map<String, String> original(String language) {
        String path = "assets/thaumcraft/lang/" + language + ".lang", cached = System.getProperty(MfclApi.LEGACY_DIR) + "|" + path;
        Map<String, String> table = originals.get(cached);
        if (table != null) return table;
        try { table = read(new ByteArrayInputStream(MfclApi.legacyResource(path).orElse(new byte[0]))); } catch (IOException failure) { throw new UncheckedIOException(failure); }
        originals.put(cached, table);
        return table;
    }

    private static Map<String, String> read(InputStream in) throws IOException {
        Map<String, String> entries = new LinkedHashMap<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            int split = line.indexOf('=');
            if (!line.startsWith("#") && split > 0) entries.put(line.substring(0, split).trim(), line.substring(split + 1));
        }
        return entries;
    }
}
