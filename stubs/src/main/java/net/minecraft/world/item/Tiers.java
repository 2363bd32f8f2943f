// Stand-in for Minecraft's Tiers (uses, harvest level); holds only the members this project calls.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    WOOD(59, 0), STONE(131, 1), IRON(250, 2), DIAMOND(1561, 3);
    private final int uses, level;
    Tiers(int uses, int level) { this.uses = uses; this.level = level; }
    @Override public int m_6609_() { return uses; }
    @Override public int m_6604_() { return level; }
}
