/*
 * Holds one TcScanRegistry, created when the class loads, and returns it to every caller.
 */
package github.com.gengyoubo.tcmodern.api.scan;

/** The mod's scan registry. */
public final class TcScanApi {
    private static final TcScanRegistry REGISTRY = new TcScanRegistry();

    private TcScanApi() {}

    public static TcScanRegistry registry() { return REGISTRY; }
}
