// Stand-in for Minecraft's TieredItem; holds only the members this project calls.
package net.minecraft.world.item;

public class TieredItem extends Item {
    final Tier tier;
    public TieredItem(Tier tier, Properties properties) { super(properties.m_41503_(tier.m_6609_())); this.tier = tier; }
}
