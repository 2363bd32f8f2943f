// Stand-in for Minecraft's BlockStateConfiguration; holds only the members this project calls.
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.world.level.block.state.BlockState;

public class BlockStateConfiguration implements FeatureConfiguration {
    public final BlockState f_67547_;
    public BlockStateConfiguration(BlockState state) { f_67547_ = state; }
}
