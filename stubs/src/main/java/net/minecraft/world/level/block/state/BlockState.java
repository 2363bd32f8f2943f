// Stand-in for Minecraft's BlockState (BlockStateBase and StateHolder members folded in): a block plus an immutable map of
// property values, interned per block; holds only the members this project calls.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = values; }
    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_204336_(TagKey<Block> tag) { ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(block); return id != null && TagKey.contains(tag, id); }
    public boolean m_60795_() { return block instanceof AirBlock; }
    public boolean m_247087_() { return block.properties.replaceable; }
    public boolean m_60834_() { return block.properties.requiresCorrectTool; }
    public FluidState m_60819_() { return block.m_5888_(this); }
    public RenderShape m_60799_() { return block.m_7514_(this); }
    /**
     * Ignores level, position and side and answers from the collision flag alone, whereas vanilla
     * tests whether the block's shape has a sturdy face on that side.
     */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction side) { return block.properties.hasCollision; }
    public boolean blocksMotion() { return block.properties.hasCollision; }
    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) values.get(property);
    }
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        if (!property.m_6908_().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        Map<Property<?>, Comparable<?>> next = new HashMap<>(values);
        next.put(property, value);
        return block.stateFor(next);
    }
    @Override public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
