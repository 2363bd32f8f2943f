// Stand-in for Minecraft's Biomes: the stand-in's plain overworld biome set (vanilla ids and base temperatures; their
// tags are the JSON under data/{minecraft,forge}/tags/worldgen/biome); holds only the members this project calls.
package net.minecraft.world.level.biome;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Biomes {
    public static final List<Holder<Biome>> PLAIN_SET = List.of(biome("plains", 0.8f), biome("forest", 0.7f), biome("desert", 2f),
            biome("badlands", 2f), biome("taiga", 0.25f), biome("swamp", 0.8f), biome("jungle", 0.95f), biome("snowy_plains", 0f), biome("savanna", 2f));
    private Biomes() {}
    private static Holder<Biome> biome(String id, float temperature) { return new Holder.Reference<>(ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("minecraft", id)), new Biome(temperature)); }
}
