// Stand-in for Minecraft's ArmorItem (the mod only tests instanceof); holds only the members this project calls.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    public ArmorItem(Properties properties) { super(properties); }
}
