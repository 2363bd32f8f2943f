/*
 * A placement feature whose config picks one of four small decorations, each handled by one case
 * of the placement switch. Every case reads and writes through a Tc4GenRegion built around the
 * origin. Each case uses a block from the shared Tc4WorldBlocks and returns false when that block
 * is null. Otherwise it returns true only when its block is actually set or the delegated feature
 * reports success.
 */
package github.com.gengyoubo.tcmodern.tc4.world;

import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.BlockStateConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public final class Tc4DecorationFeature extends Feature<Tc4DecorationFeature.Config> {
    public enum Decoration implements StringRepresentable {
        VISHROOM,
        CRUSTED_TAINT,
        TAINT_FIBRES,
        CLINGING_TAINT_FIBRES;

        /**
         * Serialized by lowercased enum name, so CLINGING_TAINT_FIBRES reads and writes as
         * clinging_taint_fibres.
         */
        static final Codec<Decoration> CODEC = StringRepresentable.m_216439_(Decoration::values);

        @Override
        public String m_7912_() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public record Config(Decoration decoration) implements FeatureConfiguration {
        /**
         * The config is a map with a single decoration field.
         */
        public static final Codec<Config> CODEC = Decoration.CODEC.fieldOf("decoration")
                .xmap(Config::new, Config::decoration)
                .codec();
    }

    public Tc4DecorationFeature() {
        super(Config.CODEC);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<Config> context) {
        // Blocks are read from the static Tc4ModernWorldgen field on each placement.
        Tc4WorldBlocks blocks = Tc4ModernWorldgen.blocks;
        Tc4GenRegion region = new Tc4GenRegion(context.m_159774_(), context.m_159777_(), blocks);
        BlockPos origin = context.m_159777_();
        return switch (context.m_159778_().decoration()) {
            case VISHROOM -> {
                // Scans down to the first grass block, stopping at y 50. The check below still
                // requires that block, so a scan that stops at 50 places nothing.
                BlockPos ground = origin;
                while (ground.m_123342_() > 50 && !region.get(ground).m_60713_(Blocks.f_50440_)) {
                    ground = ground.m_7495_();
                }
                BlockPos pos = ground.m_7494_();
                // Besides the grass check, the block above must be replaceable, and at least one
                // of its 26 neighbours must be a log per Tc4GenRegion.log.
                yield blocks.vishroom() != null
                        && region.get(ground).m_60713_(Blocks.f_50440_)
                        && region.get(pos).m_247087_()
                        && besideLog(region, pos)
                        && region.set(pos, blocks.vishroom());
            }
            // Delegates to a built-in Feature with the crusted taint state, passing the context's
            // level, other arguments and origin through unchanged.
            case CRUSTED_TAINT -> blocks.crustedTaint() != null && Feature.f_65780_.m_225028_(
                    new BlockStateConfiguration(blocks.crustedTaint()),
                    context.m_159774_(),
                    context.m_159775_(),
                    context.m_225041_(),
                    origin);
            // On grass the fibres go at the origin. Otherwise they replace a replaceable block
            // that itself sits on grass. Air below places nothing.
            case TAINT_FIBRES -> {
                BlockPos top = origin.m_7495_();
                BlockState state = region.get(top);
                if (blocks.taintFibres() == null || state.m_60795_()) {
                    yield false;
                }
                if (state.m_60713_(Blocks.f_50440_)) {
                    yield region.set(origin, blocks.taintFibres());
                }
                yield state.m_247087_() && region.get(top.m_7495_()).m_60713_(Blocks.f_50440_)
                        && region.set(top, blocks.taintFibres());
            }
            // Fibres go only into air at the origin that has a qualifying face neighbour per
            // besideSolid.
            case CLINGING_TAINT_FIBRES -> blocks.taintFibres() != null
                    && region.get(origin).m_60795_()
                    && besideSolid(region, origin)
                    && region.set(origin, blocks.taintFibres());
        };
    }

    /**
     * Scans the 3 by 3 by 3 cube around pos, skipping the centre; neighbours outside the region
     * read as get's fallback state.
     */
    private static boolean besideLog(Tc4GenRegion region, BlockPos pos) {
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    if ((x != 0 || y != 0 || z != 0)
                            && region.log(region.get(pos.m_7918_(x, y, z)))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checks only the six face neighbours, and skips any outside the region instead of reading the
     * fallback state.
     */
    private static boolean besideSolid(Tc4GenRegion region, BlockPos pos) {
        for (Direction side : Direction.values()) {
            BlockPos next = pos.m_121945_(side);
            if (region.inside(next)
                    && region.get(next).m_60783_(region.level, next, side.m_122424_())) {
                return true;
            }
        }
        return false;
    }
}
