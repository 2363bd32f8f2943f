// Stand-in for Minecraft's Mth; holds only the members this project calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {}
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    /**
     * Exact; Minecraft's cos and sin use a lookup table.
     */
    public static float m_14089_(float a) { return (float) Math.cos(a); }
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static float m_14116_(float v) { return (float) Math.sqrt(v); }
}
