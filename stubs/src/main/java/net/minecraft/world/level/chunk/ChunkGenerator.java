// Stand-in for Minecraft's ChunkGenerator; holds only the members this project calls, plus the stand-in-internal
// generate(level, chunk) that fills one chunk of a new world (ServerLevel.generateSpawnChunks calls it) and the
// stand-in-internal biome(seed, pos) (here plains everywhere, as superflat's).
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

public abstract class ChunkGenerator {
    public abstract void generate(ServerLevel level, ChunkPos chunk);
    public Holder<Biome> biome(long seed, BlockPos pos) { return Biomes.PLAIN_SET.get(0); }
}
