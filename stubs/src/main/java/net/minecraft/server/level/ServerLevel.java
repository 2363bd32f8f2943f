// Stand-in for Minecraft's ServerLevel: the plain Level on the server side; its shared spawn is the surface above 0,0
// facing angle 0 (a fresh world's); its biomes come from its generator and seed; holds only the members this project calls.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final ChunkGenerator generator;
    private final long seed;
    public ServerLevel(RegistryAccess registries, RecipeManager recipes, RandomSource random) { this(null, null, registries, recipes, random, 0L); }
    public ServerLevel(MinecraftServer server, ChunkGenerator generator, RegistryAccess registries, RecipeManager recipes, RandomSource random, long seed) { super(registries, recipes, random); this.server = server; this.generator = generator; this.seed = seed; }
    public long m_7328_() { return seed; }
    @Override public Holder<Biome> m_204166_(BlockPos pos) { return generator == null ? Biomes.PLAIN_SET.get(0) : generator.biome(seed, pos); }
    public MinecraftServer m_7654_() { return server; }
    // Stand-in-internal: a new world's chunks within 2 of the spawn chunk, each filled by the world's chunk generator.
    public void generateSpawnChunks() { for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) generator.generate(this, new ChunkPos(x, z)); }
    public BlockPos m_220360_() { return new BlockPos(0, m_6924_(Heightmap.Types.MOTION_BLOCKING, 0, 0), 0); }
    public float m_220361_() { return 0f; }
}
