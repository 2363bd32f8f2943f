// Stand-in for Minecraft's FlatLevelSource with the default superflat layers (bedrock, two dirt, grass block from the
// world's bottom); holds only the members this project calls.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class FlatLevelSource extends ChunkGenerator {
    @Override public void generate(ServerLevel level, ChunkPos chunk) {
        Block[] layers = {Blocks.f_50752_, Blocks.f_50493_, Blocks.f_50493_, Blocks.f_50440_};
        for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) for (int y = 0; y < layers.length; y++)
            level.m_7731_(new BlockPos(chunk.f_45578_ * 16 + x, level.m_141937_() + y, chunk.f_45579_ * 16 + z), layers[y].m_49966_(), 2);
    }
}
