// Stand-in for Minecraft's NoiseBasedChunkGenerator (a normal world's generator): a plain terrain (deepslate below y 0,
// stone up to three dirt and a grass block at y 63), one biome of Biomes.PLAIN_SET per 64x64 cell picked from the seed,
// and the decoration of ChunkGenerator.applyBiomeDecoration: once the 3x3 chunks around have terrain, the placed
// features that Forge biome modifiers (data/*/forge/biome_modifier/*.json, "forge:add_features") add to the chunk's
// biome run step by step in a WorldGenRegion, each seeded as vanilla's feature seed; holds only the members this
// project calls.
package net.minecraft.world.level.levelgen;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.PlacedFeature;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.forgespi.language.IModFileInfo;

public class NoiseBasedChunkGenerator extends ChunkGenerator {
    static final int SURFACE = 63;
    private static final List<String> STEPS = List.of("raw_generation", "lakes", "local_modifications", "underground_structures",
            "surface_structures", "strongholds", "underground_ores", "underground_decoration", "fluid_springs", "vegetal_decoration", "top_layer_modification");
    private record Added(JsonElement biomes, List<PlacedFeature> features, int step) {}
    /**
     * Loaded once per JVM and never cleared, so later changes to modifier files are not seen;
     * Forge reads biome modifiers from each server's data pack registries.
     */
    private static List<Added> modifiers;

    @Override public Holder<Biome> biome(long seed, BlockPos pos) {
        Random random = new Random(seed ^ (pos.m_123341_() >> 6) * 341873128712L ^ (pos.m_123343_() >> 6) * 132897987541L);
        return Biomes.PLAIN_SET.get(random.nextInt(Biomes.PLAIN_SET.size()));
    }

    @Override public void generate(ServerLevel level, ChunkPos chunk) {
        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) terrain(level, new ChunkPos(chunk.f_45578_ + dx, chunk.f_45579_ + dz));
        BlockPos origin = new BlockPos(chunk.f_45578_ << 4, level.m_141937_(), chunk.f_45579_ << 4);
        Holder<Biome> biome = level.m_204166_(origin);
        Random seeds = new Random(level.m_7328_());
        long decoration = origin.m_123341_() * (seeds.nextLong() | 1L) + origin.m_123343_() * (seeds.nextLong() | 1L) ^ level.m_7328_();
        WorldGenRegion region = new WorldGenRegion(level, chunk);
        List<Added> all = modifiers();
        for (int step = 0; step < STEPS.size(); step++) {
            int index = 0;
            for (Added added : all) {
                // The seed index counts only modifier-added features of this step, while vanilla's
                // index spans every feature the biome source lists for the step.
                if (added.step != step || !contains(added.biomes, biome)) continue;
                for (PlacedFeature feature : added.features) feature.place(region, this, RandomSource.m_216335_(decoration + index++ + 10000L * step), origin);
            }
        }
    }

    private static void terrain(ServerLevel level, ChunkPos chunk) {
        int x0 = chunk.f_45578_ << 4, z0 = chunk.f_45579_ << 4, bottom = level.m_141937_();
        if (!level.m_8055_(new BlockPos(x0, bottom, z0)).m_60795_()) return;
        for (int y = bottom; y <= SURFACE; y++) {
            BlockState state = (y < 0 ? Blocks.f_152550_ : y < SURFACE - 3 ? Blocks.f_50069_ : y < SURFACE ? Blocks.f_50493_ : Blocks.f_50440_).m_49966_();
            for (int x = x0; x < x0 + 16; x++) for (int z = z0; z < z0 + 16; z++) level.m_7731_(new BlockPos(x, y, z), state, 2);
        }
    }

    private static boolean contains(JsonElement biomes, Holder<Biome> biome) {
        if (biomes.isJsonArray()) { for (JsonElement one : biomes.getAsJsonArray()) if (contains(one, biome)) return true; return false; }
        String id = biomes.getAsString();
        if (id.startsWith("#")) return biome.m_203656_(TagKey.m_203882_(Registries.f_256952_, new ResourceLocation(id.substring(1))));
        return biome instanceof Holder.Reference<Biome> ref && ref.key().m_135782_().equals(new ResourceLocation(id));
    }

    private static synchronized List<Added> modifiers() {
        if (modifiers != null) return modifiers;
        List<Path> files = new ArrayList<>();
        for (IModFileInfo mod : ModList.get().getModFiles()) {
            Path data = mod.getFile().findResource("data");
            if (!Files.isDirectory(data)) continue;
            // Only mod files' own data folders are searched, so biome modifiers in data packs are
            // not found.
            try (Stream<Path> walk = Files.walk(data, 4)) {
                walk.filter(p -> p.getNameCount() >= 4 && data.relativize(p).toString().replace('\\', '/').matches("[^/]+/forge/biome_modifier/[^/]+\\.json")).sorted().forEach(files::add);
            } catch (IOException e) { throw new UncheckedIOException(e); }
        }
        List<Added> out = new ArrayList<>();
        for (Path file : files) {
            JsonObject json;
            try { json = JsonParser.parseString(Files.readString(file)).getAsJsonObject(); } catch (IOException e) { throw new UncheckedIOException(e); }
            // Other modifier types, such as forge:remove_features, are skipped without error;
            // Forge would apply them.
            if (!"forge:add_features".equals(json.get("type").getAsString())) continue;
            int step = STEPS.indexOf(json.get("step").getAsString().toLowerCase(Locale.ROOT));
            if (step < 0) throw new JsonParseException("Unknown step in " + file);
            List<PlacedFeature> features = new ArrayList<>();
            JsonElement ids = json.get("features");
            for (JsonElement id : ids.isJsonArray() ? ids.getAsJsonArray() : List.of(ids)) features.add(PlacedFeature.load(new ResourceLocation(id.getAsString())));
            out.add(new Added(json.get("biomes"), features, step));
        }
        return modifiers = out;
    }
}
