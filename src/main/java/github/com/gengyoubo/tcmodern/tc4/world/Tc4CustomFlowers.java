/*
 * Scatters up to 18 copies of a plant around a centre block; a null plant does nothing. Each try
 * offsets x and z by the difference of two nextInt(8) rolls, giving -7 to 7 weighted toward zero,
 * and y by -3 to 3. It then sets the plant only on air above grass or two other fixed ground
 * blocks.
 */
package github.com.gengyoubo.tcmodern.tc4.world;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

final class Tc4CustomFlowers {
    private Tc4CustomFlowers() {
    }

    static void place(Tc4GenRegion region, RandomSource random, BlockPos center, BlockState plant) {
        if (plant == null) {
            return;
        }
        for (int i = 0; i < 18; i++) {
            int x = center.m_123341_() + random.m_188503_(8) - random.m_188503_(8);
            int y = center.m_123342_() + random.m_188503_(4) - random.m_188503_(4);
            int z = center.m_123343_() + random.m_188503_(8) - random.m_188503_(8);
            BlockPos pos = new BlockPos(x, y, z);
            BlockState below = region.get(pos.m_7495_());
            if (region.get(pos).m_60795_() && (
                    below.m_60713_(Blocks.f_50440_)
                            || below.m_60713_(Blocks.f_49992_)
                            || below.m_60713_(Blocks.f_49993_))) {
                region.set(pos, plant);
            }
        }
    }
}
