// Stand-in for Minecraft's LevelReader; holds only the members this project calls. getHeight is computed from the
// stored blocks: one above the highest block the heightmap type counts, else the minimum build height.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    Holder<Biome> m_204166_(BlockPos pos);
    RegistryAccess m_9598_();
    default int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) if (type.test(m_8055_(new BlockPos(x, y, z)))) return y + 1;
        return m_141937_();
    }
}
