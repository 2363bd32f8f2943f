// Stand-in for Minecraft's ConfiguredFeature: a feature with its config, read by the stand-in-internal load(id) from
// data/<ns>/worldgen/configured_feature/<path>.json on the class path ("type" names the feature, "config" goes through
// its codec); holds only the members this project calls.
package net.minecraft.world.level.levelgen.feature;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F feature, FC config) {
    public boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) { return feature.m_225028_(config, level, generator, random, origin); }

    /**
     * Each call re-reads and re-decodes the file, so two loads of one id give distinct objects;
     * vanilla looks the id up in the configured-feature registry.
     */
    public static ConfiguredFeature<?, ?> load(ResourceLocation id) {
        JsonObject json = read(id, "configured_feature");
        Feature<?> feature = BuiltInRegistries.f_256810_.m_7745_(new ResourceLocation(json.get("type").getAsString()));
        if (feature == null) throw new JsonParseException("Unknown feature type " + json.get("type") + " in " + id);
        return of(feature, json.has("config") ? json.get("config") : new JsonObject());
    }
    private static <C extends FeatureConfiguration> ConfiguredFeature<C, Feature<C>> of(Feature<C> feature, com.google.gson.JsonElement config) { return new ConfiguredFeature<>(feature, feature.codec().decode(config)); }

    static JsonObject read(ResourceLocation id, String kind) {
        String path = "data/" + id.m_135827_() + "/worldgen/" + kind + "/" + id.m_135815_() + ".json";
        try (InputStream in = ConfiguredFeature.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new JsonParseException("No " + path);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) { throw new JsonParseException("Cannot read " + path, e); }
    }
}
