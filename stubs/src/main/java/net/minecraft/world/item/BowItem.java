// Stand-in for Minecraft's BowItem (the mod only tests instanceof); holds only the members this project calls.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(Properties properties) { super(properties); }
}
