// Stand-in for MFCL's LegacyStack: a plain legacy item stack (key, metadata, count, SNBT; null SNBT is none); holds only the members this project calls.
package github.com.gengyoubo.mfcl.api;

public record LegacyStack(String key, int metadata, int count, String snbt) {
    public LegacyStack {
        if (key == null || key.indexOf(':') <= 0 || key.endsWith(":")) throw new IllegalArgumentException("Legacy key must be mod:name: " + key);
        if (metadata < 0 || metadata > 32767) throw new IllegalArgumentException("Metadata out of 0..32767: " + metadata);
        if (count < 1) throw new IllegalArgumentException("Count must be at least 1: " + count);
        snbt = snbt == null ? "" : snbt;
    }
}
