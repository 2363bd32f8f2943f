// Stand-in for Minecraft's Stats; holds only the members this project calls.
package net.minecraft.stats;

import net.minecraft.world.level.block.Block;

public final class Stats {
    public static final StatType<Block> f_12949_ = new StatType<>("minecraft:mined");
    private Stats() {}
}
