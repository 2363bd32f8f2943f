package github.com.gengyoubo.tcmodern.api.scan;

import github.com.gengyoubo.mfcl.api.LegacyStack;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Scan definitions per key. A default is kept unless replaced (registerDefault keeps the first, replaceDefault the last);
 * explicit definitions (define, inherit) win over defaults.
 */
public final class TcScanRegistry {
    /** One of: the values of another key, the original's tags of a legacy stack, or explicit aspect values. */
    public record Definition(ScanKey parent, LegacyStack original, AspectValues aspects) {
        public static Definition parent(ScanKey key) { return new Definition(Objects.requireNonNull(key), null, null); }
        public static Definition original(LegacyStack stack) { return new Definition(null, Objects.requireNonNull(stack), null); }
        public static Definition aspects(AspectValues values) { return new Definition(null, null, Objects.requireNonNull(values)); }
    }

    private final Map<ScanKey, Definition> defaults = new LinkedHashMap<>(), explicit = new LinkedHashMap<>();

    public synchronized void registerDefault(ScanKey key, Definition definition) { defaults.putIfAbsent(key, definition); }
    public synchronized void replaceDefault(ScanKey key, Definition definition) { defaults.put(key, definition); }
    public synchronized void define(ScanKey key, Definition definition) { explicit.put(key, definition); }
    public void inherit(ScanKey key, ScanKey parent) { define(key, Definition.parent(parent)); }

    /** Each key's effective definition: the explicit one where there is one, the default otherwise. */
    public synchronized Map<ScanKey, Definition> definitions() {
        Map<ScanKey, Definition> all = new LinkedHashMap<>(defaults);
        all.putAll(explicit);
        return all;
    }
}
