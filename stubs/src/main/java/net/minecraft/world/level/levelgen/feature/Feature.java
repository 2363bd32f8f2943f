// Stand-in for Minecraft's Feature; holds only the members this project calls. Vanilla features register into
// BuiltInRegistries.FEATURE; their placement is the world generation issue's.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.BlockStateConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    public static final Feature<OreConfiguration> f_65731_ = reg("ore", new Later<>());
    public static final Feature<BlockStateConfiguration> f_65780_ = reg("forest_rock", new Later<>());
    private final Codec<FC> codec;
    public Feature(Codec<FC> codec) { this.codec = codec; }
    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
    public boolean m_225028_(FC config, WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        return m_142674_(new FeaturePlaceContext<>(level, generator, random, origin, config));
    }
    private static <C extends FeatureConfiguration, F extends Feature<C>> F reg(String id, F feature) { return Registry.m_122965_(BuiltInRegistries.f_256810_, new ResourceLocation("minecraft", id), feature); }
    private static final class Later<C extends FeatureConfiguration> extends Feature<C> {
        Later() { super(null); }
        @Override public boolean m_142674_(FeaturePlaceContext<C> context) { throw new UnsupportedOperationException("World generation: ores, vegetation, trees and decorations"); }
    }
}
