/*
 * Builds the server-side table of aspect values for every registered scan key, resolving each
 * definition through its parent chain, its explicit aspects or its legacy stack. The result keeps
 * the definitions' iteration order and simply omits keys that resolve to nothing.
 */
package github.com.gengyoubo.tcmodern.lib.scan;

import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.api.aspect.TcItemAspects;
import github.com.gengyoubo.tcmodern.api.scan.AspectValues;
import github.com.gengyoubo.tcmodern.api.scan.ScanKey;
import github.com.gengyoubo.tcmodern.api.scan.TcScanApi;
import github.com.gengyoubo.tcmodern.api.scan.TcScanRegistry;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Resolves the scan registry: a parent gives its parent's values, an original the original's tags of that legacy stack (none
 * without the runtime), explicit values themselves. A key that resolves to nothing, or to a cycle, has no entry.
 */
public final class ScanRules {
    private ScanRules() {}

    public static Map<ScanKey, AspectValues> server() {
        Map<ScanKey, TcScanRegistry.Definition> definitions = TcScanApi.registry().definitions();
        Optional<LegacyRuntime> runtime = TcModernApi.runtime();
        Map<ScanKey, AspectValues> resolved = new LinkedHashMap<>();
        // Each top-level key gets a fresh seen set, so a key visited while resolving an earlier
        // key's chain can still be resolved on its own turn.
        for (ScanKey key : definitions.keySet()) resolve(key, definitions, runtime, new HashSet<>()).ifPresent(values -> resolved.put(key, values));
        return resolved;
    }

    /**
     * Precedence per definition is parent first, then explicit aspects, then the legacy stack; a
     * definition with a parent never uses its own aspects. Example: A→B→C with aspects on C gives
     * A, B and C the same values, whereas A→B→A fails on the second visit of A, so both have no
     * entry.
     */
    private static Optional<AspectValues> resolve(ScanKey key, Map<ScanKey, TcScanRegistry.Definition> definitions,
                                                  Optional<LegacyRuntime> runtime, Set<ScanKey> seen) {
        TcScanRegistry.Definition definition = definitions.get(key);
        // seen.add returns false for a key already on this chain, which is what stops cycles from
        // recursing forever.
        if (definition == null || !seen.add(key)) return Optional.empty();
        if (definition.parent() != null) return resolve(definition.parent(), definitions, runtime, seen);
        // Explicit aspects with an empty amounts map count as nothing, so such a key gets no entry
        // instead of an empty one.
        if (definition.aspects() != null) return Optional.of(definition.aspects()).filter(values -> !values.amounts().isEmpty());
        return runtime.flatMap(api -> {
            try {
                return TcItemAspects.of(api, api.stack(definition.original()));
            } catch (RuntimeException unknown) {
                return Optional.empty();
            }
        });
    }
}
