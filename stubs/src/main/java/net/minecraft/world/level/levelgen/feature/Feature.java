// Stand-in for Minecraft's Feature with OreFeature and BlockBlobFeature (forest rock) as vanilla places them; holds only
// the members this project calls, plus the stand-in-internal codec() (the config codec configured features decode with).
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import java.util.BitSet;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.configurations.BlockStateConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    public static final Feature<OreConfiguration> f_65731_ = reg("ore", new Ore());
    public static final Feature<BlockStateConfiguration> f_65780_ = reg("forest_rock", new ForestRock());
    private final Codec<FC> codec;
    public Feature(Codec<FC> codec) { this.codec = codec; }
    public Codec<FC> codec() { return codec; }
    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
    public boolean m_225028_(FC config, WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        return level.canWrite(origin) && m_142674_(new FeaturePlaceContext<>(level, generator, random, origin, config));
    }
    private static <C extends FeatureConfiguration, F extends Feature<C>> F reg(String id, F feature) { return Registry.m_122965_(BuiltInRegistries.f_256810_, new ResourceLocation("minecraft", id), feature); }
    private static final class Ore extends Feature<OreConfiguration> {
        Ore() { super(null); }
        @Override public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
            RandomSource random = context.m_225041_();
            BlockPos o = context.m_159777_();
            WorldGenLevel level = context.m_159774_();
            int size = context.m_159778_().f_67839_;
            float angle = random.m_188501_() * (float) Math.PI, spread = size / 8.0F;
            int r = (int) Math.ceil((size / 16.0F * 2.0F + 1.0F) / 2.0F);
            double x0 = o.m_123341_() + Math.sin(angle) * spread, x1 = o.m_123341_() - Math.sin(angle) * spread;
            double z0 = o.m_123343_() + Math.cos(angle) * spread, z1 = o.m_123343_() - Math.cos(angle) * spread;
            double y0 = o.m_123342_() + random.m_188503_(3) - 2, y1 = o.m_123342_() + random.m_188503_(3) - 2;
            int minX = o.m_123341_() - (int) Math.ceil(spread) - r, minY = o.m_123342_() - 2 - r, minZ = o.m_123343_() - (int) Math.ceil(spread) - r;
            int width = 2 * ((int) Math.ceil(spread) + r), height = 2 * (2 + r);
            for (int x = minX; x <= minX + width; x++) for (int z = minZ; z <= minZ + width; z++)
                if (minY <= level.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, x, z)) return place(level, random, context.m_159778_(), x0, x1, z0, z1, y0, y1, minX, minY, minZ, width, height);
            return false;
        }
        private static boolean place(WorldGenLevel level, RandomSource random, OreConfiguration config, double x0, double x1, double z0, double z1, double y0, double y1, int minX, int minY, int minZ, int width, int height) {
            int size = config.f_67839_, placed = 0;
            BitSet done = new BitSet(width * height * width);
            double[] b = new double[size * 4];
            for (int k = 0; k < size; k++) {
                float f = (float) k / size;
                double d3 = random.m_188500_() * size / 16.0D;
                b[k * 4] = x0 + f * (x1 - x0); b[k * 4 + 1] = y0 + f * (y1 - y0); b[k * 4 + 2] = z0 + f * (z1 - z0);
                b[k * 4 + 3] = ((Mth.m_14031_((float) Math.PI * f) + 1.0F) * d3 + 1.0D) / 2.0D;
            }
            for (int a = 0; a < size - 1; a++) if (b[a * 4 + 3] > 0) for (int c = a + 1; c < size; c++) if (b[c * 4 + 3] > 0) {
                double dx = b[a * 4] - b[c * 4], dy = b[a * 4 + 1] - b[c * 4 + 1], dz = b[a * 4 + 2] - b[c * 4 + 2], dr = b[a * 4 + 3] - b[c * 4 + 3];
                if (dr * dr > dx * dx + dy * dy + dz * dz) b[(dr > 0 ? c : a) * 4 + 3] = -1.0D;
            }
            for (int k = 0; k < size; k++) {
                double rad = b[k * 4 + 3], cx = b[k * 4], cy = b[k * 4 + 1], cz = b[k * 4 + 2];
                if (rad < 0) continue;
                int ax = Math.max(Mth.m_14107_(cx - rad), minX), ay = Math.max(Mth.m_14107_(cy - rad), minY), az = Math.max(Mth.m_14107_(cz - rad), minZ);
                int bx = Math.max(Mth.m_14107_(cx + rad), ax), by = Math.max(Mth.m_14107_(cy + rad), ay), bz = Math.max(Mth.m_14107_(cz + rad), az);
                for (int x = ax; x <= bx; x++) {
                    double ex = (x + 0.5D - cx) / rad;
                    if (ex * ex >= 1) continue;
                    for (int y = ay; y <= by; y++) {
                        double ey = (y + 0.5D - cy) / rad;
                        if (ex * ex + ey * ey >= 1) continue;
                        for (int z = az; z <= bz; z++) {
                            double ez = (z + 0.5D - cz) / rad;
                            BlockPos pos = new BlockPos(x, y, z);
                            int bit = x - minX + (y - minY) * width + (z - minZ) * width * height;
                            if (ex * ex + ey * ey + ez * ez >= 1 || level.m_151570_(pos) || done.get(bit)) continue;
                            done.set(bit);
                            if (!level.canWrite(pos)) continue;
                            BlockState state = level.m_8055_(pos);
                            // The first matching target is placed with no air-exposure test;
                            // vanilla then applies discard_chance_on_air_exposure, which this
                            // matches only when that chance is zero.
                            for (OreConfiguration.TargetBlockState target : config.f_161005_)
                                if (target.f_161032_.m_213865_(state, random)) { level.m_7731_(pos, target.f_161033_, 2); placed++; break; }
                        }
                    }
                }
            }
            return placed > 0;
        }
    }
    private static final class ForestRock extends Feature<BlockStateConfiguration> {
        ForestRock() { super(null); }
        @Override public boolean m_142674_(FeaturePlaceContext<BlockStateConfiguration> context) {
            BlockPos pos = context.m_159777_();
            WorldGenLevel level = context.m_159774_();
            RandomSource random = context.m_225041_();
            for (; pos.m_123342_() > level.m_141937_() + 3; pos = pos.m_7495_()) {
                BlockState below = level.m_8055_(pos.m_7495_());
                if (!below.m_60795_() && (below.m_204336_(BlockTags.f_144274_) || below.m_204336_(BlockTags.BASE_STONE_OVERWORLD))) break;
            }
            if (pos.m_123342_() <= level.m_141937_() + 3) return false;
            for (int n = 0; n < 3; n++) {
                int i = random.m_188503_(2), j = random.m_188503_(2), k = random.m_188503_(2);
                float f = (i + j + k) * 0.333F + 0.5F;
                for (BlockPos at : BlockPos.m_121976_(pos.m_123341_() - i, pos.m_123342_() - j, pos.m_123343_() - k, pos.m_123341_() + i, pos.m_123342_() + j, pos.m_123343_() + k)) {
                    double dx = at.m_123341_() - pos.m_123341_(), dy = at.m_123342_() - pos.m_123342_(), dz = at.m_123343_() - pos.m_123343_();
                    if (dx * dx + dy * dy + dz * dz <= f * f) level.m_7731_(at, context.m_159778_().f_67547_, 3);
                }
                pos = pos.m_7918_(-1 + random.m_188503_(2), -random.m_188503_(2), -1 + random.m_188503_(2));
            }
            return true;
        }
    }
}
