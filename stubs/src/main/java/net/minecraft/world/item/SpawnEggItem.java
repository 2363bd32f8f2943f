// Stand-in for Minecraft's SpawnEggItem (the mod only tests instanceof); holds only the members this project calls.
package net.minecraft.world.item;

public class SpawnEggItem extends Item {
    public SpawnEggItem(Properties properties) { super(properties); }
}
