// Stand-in for Minecraft's WorldDataConfiguration; holds only the members this project calls.
package net.minecraft.world.level;

public record WorldDataConfiguration() {
    public static final WorldDataConfiguration f_244649_ = new WorldDataConfiguration();
}
