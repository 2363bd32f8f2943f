// Stand-in for Minecraft's WorldGenRegion: the chunk being generated (its centre) over a ServerLevel it reads and
// writes through, writes kept to the 3x3 chunks around the centre; holds only the members this project calls.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class WorldGenRegion implements WorldGenLevel {
    private final ServerLevel level;
    private final ChunkPos center;
    public WorldGenRegion(ServerLevel level, ChunkPos center) { this.level = level; this.center = center; }
    public ChunkPos m_143488_() { return center; }
    @Override public int m_141928_() { return level.m_141928_(); }
    @Override public int m_141937_() { return level.m_141937_(); }
    @Override public BlockState m_8055_(BlockPos pos) { return level.m_8055_(pos); }
    @Override public BlockEntity m_7702_(BlockPos pos) { return level.m_7702_(pos); }
    @Override public Holder<Biome> m_204166_(BlockPos pos) { return level.m_204166_(pos); }
    @Override public RegistryAccess m_9598_() { return level.m_9598_(); }
    /**
     * The radius is fixed at one chunk here, where Minecraft takes it from the generation step
     * under way.
     */
    @Override public boolean canWrite(BlockPos pos) { return Math.abs((pos.m_123341_() >> 4) - center.f_45578_) <= 1 && Math.abs((pos.m_123343_() >> 4) - center.f_45579_) <= 1 && !m_151570_(pos); }
    @Override public boolean m_7731_(BlockPos pos, BlockState state, int flags) { return canWrite(pos) && level.m_7731_(pos, state, flags); }
    @Override public boolean m_7471_(BlockPos pos, boolean moving) { return canWrite(pos) && level.m_7471_(pos, moving); }
    @Override public boolean m_7967_(Entity entity) { return level.m_7967_(entity); }
    @Override public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return level.m_45976_(type, box); }
    /**
     * Shares the level's random, where Minecraft gives each region its own random derived from the
     * world and the centre chunk's position.
     */
    @Override public RandomSource m_213780_() { return level.m_213780_(); }
}
