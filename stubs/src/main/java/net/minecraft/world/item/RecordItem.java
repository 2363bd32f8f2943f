// Stand-in for Minecraft's RecordItem (the mod only tests instanceof); holds only the members this project calls.
package net.minecraft.world.item;

public class RecordItem extends Item {
    public RecordItem(Properties properties) { super(properties); }
}
