// Stand-in for Minecraft's Block (plus Forge's getExpDrop); holds only the members this project calls. A block owns the
// properties given to its constructor with their default values; its states are interned per property-value map.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block extends BlockBehaviour implements ItemLike {
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new ConcurrentHashMap<>();
    private final BlockState defaultState;
    private Item item;
    public Block(BlockBehaviour.Properties properties) { this(properties, Map.of()); }
    public Block(BlockBehaviour.Properties properties, Map<Property<?>, Comparable<?>> defaults) { super(properties); defaultState = stateFor(defaults); }
    public final BlockState m_49966_() { return defaultState; }
    public BlockState stateFor(Map<Property<?>, Comparable<?>> values) { return states.computeIfAbsent(Map.copyOf(values), v -> new BlockState(this, v)); }
    // Every stand-in block's loot table drops the block's own item.
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) { player.m_36246_(Stats.f_12949_.m_12902_(this)); player.m_36399_(0.005f); if (level instanceof ServerLevel) m_49840_(level, pos, new ItemStack(this)); }
    /**
     * Vanilla checks the doTileDrops game rule and splits the amount over several orbs; here a
     * single orb carries the whole amount and no rule is checked.
     */
    public void m_49805_(ServerLevel level, BlockPos pos, int amount) { level.m_7967_(new ExperienceOrb(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, amount)); }
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        // Unlike vanilla, there is no client-side or doTileDrops check, so any non-empty stack is
        // spawned.
        if (stack.m_41619_()) return;
        RandomSource r = level.m_213780_();
        ItemEntity entity = new ItemEntity(level, pos.m_123341_() + 0.25 + r.m_188501_() * 0.5, pos.m_123342_() + 0.125 + r.m_188501_() * 0.5, pos.m_123343_() + 0.25 + r.m_188501_() * 0.5, stack);
        entity.m_32010_(10);
        level.m_7967_(entity);
    }
    public int getExpDrop(BlockState state, LevelReader level, RandomSource random, BlockPos pos, int fortune, int silktouch) { return 0; }
    @Override public Item m_5456_() {
        if (item == null) for (Item i : BuiltInRegistries.f_257033_) if (i instanceof BlockItem b && b.m_40614_() == this) return item = i;
        return item == null ? Items.f_41852_ : item;
    }
    @Override public String toString() { return "Block{" + BuiltInRegistries.f_256975_.m_7981_(this) + "}"; }
}
