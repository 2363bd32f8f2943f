package github.com.gengyoubo.tcmodern.api.scan;

/** A modern block, item or entity type, by registry id. */
public record ScanKey(Kind kind, String id) {
    public enum Kind { BLOCK, ITEM, ENTITY }

    public static ScanKey block(String id) { return new ScanKey(Kind.BLOCK, id); }
    public static ScanKey item(String id) { return new ScanKey(Kind.ITEM, id); }
    public static ScanKey entity(String id) { return new ScanKey(Kind.ENTITY, id); }
}
