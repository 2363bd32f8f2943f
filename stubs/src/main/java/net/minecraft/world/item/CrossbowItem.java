// Stand-in for Minecraft's CrossbowItem (the mod only tests instanceof); holds only the members this project calls.
package net.minecraft.world.item;

public class CrossbowItem extends Item {
    public CrossbowItem(Properties properties) { super(properties); }
}
