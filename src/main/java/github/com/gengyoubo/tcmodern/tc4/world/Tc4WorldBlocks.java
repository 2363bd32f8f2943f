/*
 * Resolves legacy Thaumcraft world blocks into host block states once, through resolve, then
 * answers whether a state belongs to the magical log or leaves blocks. Each state is looked up by
 * a registry key and a metadata value. A failed lookup gives null, so any field may be null, and
 * both check methods guard for that.
 */
package github.com.gengyoubo.tcmodern.tc4.world;

import github.com.gengyoubo.mfcl.api.LegacyRuntime;

import net.minecraft.world.level.block.state.BlockState;

record Tc4WorldBlocks(BlockState[] greatwoodLog, BlockState[] silverwoodLog, BlockState greatwoodLeaves,
                      BlockState silverwoodLeaves, BlockState shimmerleaf, BlockState cinderpearl,
                      BlockState vishroom, BlockState crustedTaint, BlockState taintFibres) {
    private static final String LOG = "Thaumcraft:blockMagicalLog";
    private static final String LEAVES = "Thaumcraft:blockMagicalLeaves";
    private static final String PLANT = "Thaumcraft:blockCustomPlant";
    private static final String TAINT = "Thaumcraft:blockTaint";
    private static final String FIBRES = "Thaumcraft:blockTaintFibres";

    /**
     * Greatwood uses wood 0 and silverwood wood 1. Plant metadata 2, 3 and 5 feed shimmerleaf,
     * cinderpearl and vishroom in that order.
     */
    static Tc4WorldBlocks resolve(LegacyRuntime runtime) {
        return new Tc4WorldBlocks(
            logs(runtime, 0), logs(runtime, 1),
            state(runtime, LEAVES, 0), state(runtime, LEAVES, 1),
            state(runtime, PLANT, 2), state(runtime, PLANT, 3),
            state(runtime, PLANT, 5), state(runtime, TAINT, 0),
            state(runtime, FIBRES, 0)
        );
    }

    // Legacy log metadata: the low bits pick the wood, 0x4 and 0x8 pick the orientation.
    // Returns null unless all three variants resolve.
    private static BlockState[] logs(LegacyRuntime runtime, int wood) {
        BlockState[] states = new BlockState[] {
            state(runtime, LOG, wood),
            state(runtime, LOG, wood | 0x4),
            state(runtime, LOG, wood | 0x8)
        };
        // A partial array is dropped, so callers only need to null-check the array, never its
        // elements.
        for (BlockState state : states) {
            if (state == null) {
                return null;
            }
        }
        return states;
    }

    private static BlockState state(LegacyRuntime runtime, String key, int meta) {
        // An empty result from hostBlock becomes null instead of throwing.
        return runtime.hostBlock(key, meta, BlockState.class).orElse(null);
    }

    boolean isMagicalLog(BlockState state) {
        // Only element 0's m_60734_ result is compared, so all three orientations are assumed to
        // share one block. A null array is skipped, giving false when neither wood resolved.
        return greatwoodLog != null && state.m_60713_(greatwoodLog[0].m_60734_())
            || silverwoodLog != null && state.m_60713_(silverwoodLog[0].m_60734_());
    }

    boolean isMagicalLeaves(BlockState state) {
        return greatwoodLeaves != null && state.m_60713_(greatwoodLeaves.m_60734_())
            || silverwoodLeaves != null && state.m_60713_(silverwoodLeaves.m_60734_());
    }
}
