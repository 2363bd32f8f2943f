/*
 * Limits world-gen reads and writes to a 3 by 3 chunk window. The window centres on the generating
 * region's centre chunk, or on the origin's chunk when the level is not a WorldGenRegion. Reads
 * outside the window return one fixed fallback state, and writes there, or of a null state, return
 * false. It also holds shared block tests for soil, leaves, logs and tree-replaceable states.
 */
package github.com.gengyoubo.tcmodern.tc4.world;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

final class Tc4GenRegion {
    final WorldGenLevel level;
    final Tc4WorldBlocks blocks;
    private final int minX;
    private final int maxX;
    private final int minZ;
    private final int maxZ;

    Tc4GenRegion(WorldGenLevel level, BlockPos origin, Tc4WorldBlocks blocks) {
        this.level = level;
        this.blocks = blocks;
        ChunkPos center = level instanceof WorldGenRegion region ? region.m_143488_() : new ChunkPos(origin);
        // Example: centre chunk x 5 gives minX 64 and maxX 111, covering chunks 4 to 6.
        minX = (center.f_45578_ - 1) << 4;
        maxX = ((center.f_45578_ + 2) << 4) - 1;
        minZ = (center.f_45579_ - 1) << 4;
        maxZ = ((center.f_45579_ + 2) << 4) - 1;
    }

    boolean inside(BlockPos pos) {
        return pos.m_123341_() >= minX && pos.m_123341_() <= maxX
                && pos.m_123343_() >= minZ && pos.m_123343_() <= maxZ
                && !level.m_151570_(pos);
    }

    BlockState get(BlockPos pos) {
        return inside(pos) ? level.m_8055_(pos) : Blocks.f_50752_.m_49966_();
    }

    boolean set(BlockPos pos, BlockState state) {
        return state != null && inside(pos) && level.m_7731_(pos, state, 3);
    }

    static boolean soil(BlockState state) {
        return state.m_204336_(BlockTags.f_144274_) || state.m_60713_(Blocks.f_50093_);
    }

    /**
     * Turns grass, mycelium or podzol into dirt.
     */
    void plantGrow(BlockPos soil) {
        BlockState state = get(soil);
        if (state.m_60713_(Blocks.f_50440_) || state.m_60713_(Blocks.f_50195_) || state.m_60713_(Blocks.f_50599_)) {
            set(soil, Blocks.f_50493_.m_49966_());
        }
    }

    /**
     * Matches a block tag or the magical leaves from Tc4WorldBlocks.
     */
    boolean leaves(BlockState state) {
        return state.m_204336_(BlockTags.f_13035_) || blocks.isMagicalLeaves(state);
    }

    boolean log(BlockState state) {
        return state.m_204336_(BlockTags.f_13106_) || blocks.isMagicalLog(state);
    }

    /**
     * Same test as Tc4BranchedTree.open(BlockState), but any state leaves() accepts counts as
     * leaves.
     */
    boolean treeReplaceable(BlockState state) {
        return state.m_60795_()
                || leaves(state)
                || state.m_247087_() && state.m_60819_().m_76178_();
    }

    /**
     * Tests the six face neighbours through get, so neighbours outside the window test the
     * fallback state.
     */
    boolean touching(BlockPos pos, Predicate<BlockState> test) {
        for (Direction side : Direction.values()) {
            if (test.test(get(pos.m_121945_(side)))) {
                return true;
            }
        }
        return false;
    }
}
