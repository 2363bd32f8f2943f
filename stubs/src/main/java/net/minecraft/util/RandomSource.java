// Stand-in for Minecraft's RandomSource, backed by java.util.Random; holds only the members this project calls.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;
    protected RandomSource(Random random) { this.random = random; }
    public static RandomSource m_216327_() { return new RandomSource(new Random()); }
    public static RandomSource m_216335_(long seed) { return new RandomSource(new Random(seed)); }
    public int m_188503_(int bound) { return random.nextInt(bound); }
    public float m_188501_() { return random.nextFloat(); }
    public double m_188500_() { return random.nextDouble(); }
    public long m_188505_() { return random.nextLong(); }
}
