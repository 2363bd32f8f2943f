// Stand-in for Minecraft's LeavesBlock; holds only the members this project calls.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LeavesBlock extends Block {
    public static final IntegerProperty f_54418_ = IntegerProperty.m_61631_("distance", 1, 7);
    public LeavesBlock(BlockBehaviour.Properties properties) { super(properties, Map.of(f_54418_, 7)); }
}
