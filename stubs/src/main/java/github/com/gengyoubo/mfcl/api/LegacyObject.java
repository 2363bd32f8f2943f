// Stand-in for MFCL's LegacyObject: a legacy value crossing to the host; it expires when its borrowing scope ends. Holds only the members this project calls.
package github.com.gengyoubo.mfcl.api;

public final class LegacyObject {
    private final Object value;
    private volatile boolean expired;

    LegacyObject(Object value) { this.value = value; }
    Object value() { if (expired) throw new LegacyAccessException("Legacy " + value.getClass().getSimpleName() + " used outside its scope"); return value; }
    void expire() { expired = true; }
    @Override public String toString() { return "LegacyObject[" + value + "]"; }
}
