// Stand-in for Minecraft's PlacedFeature: a configured feature placed once at the origin (the stand-in reads no placement
// modifiers and refuses data that has any), read by the stand-in-internal load(id) from
// data/<ns>/worldgen/placed_feature/<path>.json; holds only the members this project calls.
package net.minecraft.world.level.levelgen.feature;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

public record PlacedFeature(ConfiguredFeature<?, ?> feature) {
    public boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) { return feature.place(level, generator, random, origin); }

    public static PlacedFeature load(ResourceLocation id) {
        JsonObject json = ConfiguredFeature.read(id, "placed_feature");
        if (json.has("placement") && !json.getAsJsonArray("placement").isEmpty()) throw new JsonParseException("Placement modifiers are not stood in: " + id);
        return new PlacedFeature(ConfiguredFeature.load(new ResourceLocation(json.get("feature").getAsString())));
    }
}
