// Stand-in for Minecraft's WorldGenLevel; holds only the members this project calls.
package net.minecraft.world.level;

public interface WorldGenLevel extends LevelAccessor {
}
