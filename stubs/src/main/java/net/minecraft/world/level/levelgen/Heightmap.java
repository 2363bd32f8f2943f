// Stand-in for Minecraft's Heightmap; holds only the members this project calls.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG(s -> !s.m_60795_()),
        OCEAN_FLOOR_WG(BlockState::blocksMotion),
        MOTION_BLOCKING(s -> s.blocksMotion() || !s.m_60819_().m_76178_());
        private final Predicate<BlockState> opaque;
        Types(Predicate<BlockState> opaque) { this.opaque = opaque; }
        /**
         * Minecraft's Types hands out the predicate through isOpaque() instead of testing a state
         * itself.
         */
        public boolean test(BlockState state) { return opaque.test(state); }
    }
}
