// Stand-in for Minecraft's ChunkGenerator; holds only the members this project calls.
package net.minecraft.world.level.chunk;

public abstract class ChunkGenerator {
}
