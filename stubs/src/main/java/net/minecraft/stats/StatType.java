// Stand-in for Minecraft's StatType; holds only the members this project calls.
package net.minecraft.stats;

public record StatType<T>(String id) {
    public Stat<T> m_12902_(T value) { return new Stat<>(this, value); }
}
