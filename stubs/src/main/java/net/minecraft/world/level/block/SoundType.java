// Stand-in for Minecraft's SoundType; holds only the members this project calls.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_154677_ = new SoundType();
}
