// Stand-in for Minecraft's MapColor; holds only the members this project calls.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283875_ = new MapColor();
}
