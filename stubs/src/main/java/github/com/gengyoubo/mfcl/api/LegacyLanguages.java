// Stand-in for MFCL's LegacyLanguages: the original's translation tables per legacy language, fed from .lang files; holds only the members this project calls.
package github.com.gengyoubo.mfcl.api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LegacyLanguages {
    private final Map<String, Map<String, String>> tables = new HashMap<>();

    public synchronized void supplement(String language, InputStream in) throws IOException { read(in).forEach(table(language)::putIfAbsent); }
    public synchronized void override(String language, InputStream in) throws IOException { table(language).putAll(read(in)); }
    private Map<String, String> table(String language) { return tables.computeIfAbsent(language, l -> new LinkedHashMap<>()); }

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
