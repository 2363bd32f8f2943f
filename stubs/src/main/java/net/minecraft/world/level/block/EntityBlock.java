// Stand-in for Minecraft's EntityBlock: a level makes the block entity of such a block when it is set; holds only the members this project calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface EntityBlock {
    BlockEntity m_142194_(BlockPos pos, BlockState state);
}
