// Stand-in for Minecraft's WorldDimensions: here just the overworld's chunk generator; holds only the members this project calls.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.chunk.ChunkGenerator;

public record WorldDimensions(ChunkGenerator overworld) {
}
