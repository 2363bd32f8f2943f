// Stand-in for Minecraft's RotatedPillarBlock; holds only the members this project calls.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class RotatedPillarBlock extends Block {
    public static final EnumProperty<Direction.Axis> f_55923_ = EnumProperty.m_61587_("axis", Direction.Axis.class);
    public RotatedPillarBlock(BlockBehaviour.Properties properties) { super(properties, Map.of(f_55923_, Direction.Axis.Y)); }
}
