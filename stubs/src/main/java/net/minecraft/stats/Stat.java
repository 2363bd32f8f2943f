// Stand-in for Minecraft's Stat: one statistic of a StatType for one value.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {}
