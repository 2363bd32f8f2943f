// Stand-in for Minecraft's Util; holds only the members this project calls.
package net.minecraft;

public final class Util {
    private Util() {}
    public static long m_137550_() { return System.nanoTime() / 1_000_000L; }
}
