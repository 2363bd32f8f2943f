// Stand-in for Minecraft's BoatItem (the mod only tests instanceof); holds only the members this project calls.
package net.minecraft.world.item;

public class BoatItem extends Item {
    public BoatItem(Properties properties) { super(properties); }
}
