// Stand-in for Minecraft's WorldGenLevel; holds only the members this project calls, plus the stand-in-internal
// canWrite(pos) (ensureCanWrite: inside the build height, and inside the region for a WorldGenRegion).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface WorldGenLevel extends LevelAccessor {
    default boolean canWrite(BlockPos pos) { return !m_151570_(pos); }
}
