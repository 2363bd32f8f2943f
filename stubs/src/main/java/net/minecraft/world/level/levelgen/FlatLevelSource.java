// Stand-in for Minecraft's FlatLevelSource; holds only the members this project calls.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.chunk.ChunkGenerator;

public class FlatLevelSource extends ChunkGenerator {
}
