/*
 * Defines deepslate ore blocks that work out their drop on the server from the breaking tool and
 * the block's Drop kind. They ask the legacy runtime for a counted legacy item and fall back to
 * the block itself when no stack comes back. resolveDrop chooses between no drop, the block, or a
 * counted stack, and legacyStack does the runtime lookup. getExpDrop gives experience separately
 * by the same Drop kind and returns 0 under silk touch.
 */
package github.com.gengyoubo.tcmodern.tc4.content;

import github.com.gengyoubo.mfcl.api.LegacyStack;
import github.com.gengyoubo.tcmodern.api.TcModernApi;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

/** Deepslate variants of the legacy cinnabar, infused and amber-bearing ores. */
public final class DeepslateLegacyOreBlock extends Block {
    /**
     * CINNABAR has no legacy key, but resolveDrop returns the block itself for it before
     * legacyStack is reached, so the null key is never put into a LegacyStack.
     */
    public enum Drop { CINNABAR(null), INFUSED("Thaumcraft:ItemShard"), AMBER("Thaumcraft:ItemResource");
        private final String legacyKey; Drop(String legacyKey){this.legacyKey=legacyKey;}
    }
    /**
     * legacyMetadata is passed unchanged as the metadata of every LegacyStack this block requests,
     * so blocks sharing a Drop kind differ only by it.
     */
    private final Drop drop; private final int legacyMetadata;
    public DeepslateLegacyOreBlock(Drop drop, int legacyMetadata) { super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283875_).m_60913_(1.5f,5f).m_60999_().m_60918_(SoundType.f_154677_)); this.drop=drop; this.legacyMetadata=legacyMetadata; }
    /**
     * Dropping runs only on a ServerLevel because resolveDrop draws from the server's
     * RandomSource; the stat for this block and the m_36399_ call happen whatever the level type.
     */
    @Override
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, ItemStack tool) { if (level instanceof ServerLevel server) Block.m_49840_(server, pos, resolveDrop(state, tool, server.m_213780_())); player.m_36246_(Stats.f_12949_.m_12902_(this)); player.m_36399_(.005f); }
    @Override
    public int getExpDrop(BlockState state, LevelReader level, RandomSource random, BlockPos pos, int fortune, int silktouch) { return silktouch != 0 ? 0 : switch (drop) { case CINNABAR -> 0; case INFUSED -> random.m_188503_(4); case AMBER -> 1 + random.m_188503_(4); }; }
    /**
     * Order matters: a tool failing m_41735_ gives ItemStack.f_41583_ first, then CINNABAR or any
     * f_44985_ level returns the block, and only then is f_44987_ read for the count. Example:
     * INFUSED with f = 2 gives 1 + m_188503_(4).
     */
    private ItemStack resolveDrop(BlockState state, ItemStack tool, RandomSource random) { if (!tool.m_41735_(state)) return ItemStack.f_41583_; if (drop==Drop.CINNABAR || tool.getEnchantmentLevel(Enchantments.f_44985_)>0) return new ItemStack(this); int f=tool.getEnchantmentLevel(Enchantments.f_44987_), count = switch (drop) { case CINNABAR -> 1; case INFUSED -> 1+random.m_188503_(2+f); case AMBER -> 1+random.m_188503_(1+f); }; return legacyStack(count).orElseGet(() -> new ItemStack(this)); }
    /**
     * A missing runtime, or a RuntimeException from the stack or mapping call, gives an empty
     * Optional, which resolveDrop turns into the block itself.
     */
    private Optional<ItemStack> legacyStack(int count) { return TcModernApi.runtime().flatMap(runtime -> { try { var legacy = runtime.stack(new LegacyStack(drop.legacyKey, legacyMetadata, count, "")); return runtime.mappings().toHost("mfcl:item_stack", legacy, ItemStack.class); } catch (RuntimeException unsupported) { return Optional.empty(); } }); }
}
