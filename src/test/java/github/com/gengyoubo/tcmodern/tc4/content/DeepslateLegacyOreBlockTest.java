/*
 * Breaks deepslate legacy ore blocks in a ServerLevel with a fake player and checks the drops as
 * legacy stacks. It covers a survival player with an iron pickaxe, the wrong tool, enchanted
 * tools, fortune ranges, and a missing runtime. breakWith places the block, calls m_6240_ with the
 * level, player, position, state and tool, then collects and removes the item entities within one
 * block of POS, so each call sees only its own drops. legacy maps a stack back through the runtime
 * so drops can be compared by key, metadata and count.
 */
package github.com.gengyoubo.tcmodern.tc4.content;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import github.com.gengyoubo.mfcl.api.LegacyStack;
import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.tc4.Started;
import github.com.gengyoubo.tcmodern.tc4.init.Tc4Blocks;

import java.util.List;
import java.util.TreeSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DeepslateLegacyOreBlockTest {
    private static final BlockPos POS = new BlockPos(0, 10, 0);
    /**
     * A new level seeded with 7 for each test, because JUnit creates a fresh instance per test
     * method.
     */
    private final ServerLevel level = new ServerLevel(RegistryAccess.BUILTIN, new RecipeManager(), RandomSource.m_216335_(7));

    @BeforeAll static void load() { Started.load(); }

    @Test
    void survivalPlayerMinesAmberWithAnIronPickaxe() {
        FakePlayer player = FakePlayerFactory.getMinecraft(level);
        player.f_8941_.m_143473_(GameType.SURVIVAL);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42385_));
        level.m_46597_(POS, Tc4Blocks.DEEPSLATE_AMBER_BEARING_STONE.get().m_49966_());
        assertTrue(player.f_8941_.m_9280_(POS));
        assertEquals(Blocks.f_50016_, level.m_8055_(POS).m_60734_());
        // The block must yield exactly one drop, ItemResource with metadata 6, and one experience
        // orb at the position.
        assertEquals(List.of(new LegacyStack("Thaumcraft:ItemResource", 6, 1, "")), level.m_45976_(ItemEntity.class, new AABB(POS).m_82400_(1))
                .stream().map(drop -> legacy(drop.m_32055_())).toList());
        assertEquals(1, level.m_45976_(ExperienceOrb.class, new AABB(POS)).size());
    }

    @Test
    void wrongToolDropsNothingAndSilkTouchOrCinnabarDropTheBlock() {
        Block infused = Tc4Blocks.DEEPSLATE_FIRE_INFUSED_STONE.get();
        // The first tool leaves no drop, and the level 1 enchanted tool drops the infused block's
        // own item.
        assertEquals(List.of(), breakWith(infused, new ItemStack(Items.f_42427_)));
        assertEquals(List.of(new ItemStack(infused).m_41720_()), breakWith(infused, enchanted(Enchantments.f_44985_, 1)).stream().map(ItemStack::m_41720_).toList());
        Block cinnabar = Tc4Blocks.DEEPSLATE_CINNABAR_ORE.get();
        // Cinnabar at enchantment level 3 drops its own block item.
        assertEquals(List.of(cinnabar.m_5456_()), breakWith(cinnabar, enchanted(Enchantments.f_44987_, 3)).stream().map(ItemStack::m_41720_).toList());
    }

    @Test
    void fortuneBoundsTheInfusedAndAmberCounts() {
        // Across 300 breaks, the entropy stone at level 3 must show counts 1 to 5 and amber at
        // level 2 counts 1 to 3.
        assertEquals(List.of(1, 2, 3, 4, 5), counts(Tc4Blocks.DEEPSLATE_ENTROPY_INFUSED_STONE.get(), 3, "Thaumcraft:ItemShard", 5));
        assertEquals(List.of(1, 2, 3), counts(Tc4Blocks.DEEPSLATE_AMBER_BEARING_STONE.get(), 2, "Thaumcraft:ItemResource", 6));
    }

    @Test
    void withoutTheRuntimeAnInfusedOreDropsItself() throws Exception {
        Block infused = Tc4Blocks.DEEPSLATE_WATER_INFUSED_STONE.get();
        // With the runtime removed, the infused ore drops its own block item instead of a legacy
        // stack.
        assertEquals(List.of(infused.m_5456_()), Started.withoutRuntime(() -> breakWith(infused, new ItemStack(Items.f_42390_))).stream().map(ItemStack::m_41720_).toList());
    }

    private List<Integer> counts(Block block, int fortune, String key, int metadata) {
        TreeSet<Integer> seen = new TreeSet<>();
        // 300 breaks make it likely that every count in the range appears; each break must give
        // exactly one stack of the expected key and metadata. The TreeSet returns the counts
        // sorted ascending.
        for (int i = 0; i < 300; i++) {
            List<ItemStack> stacks = breakWith(block, enchanted(Enchantments.f_44987_, fortune));
            assertEquals(1, stacks.size());
            LegacyStack old = legacy(stacks.get(0));
            assertEquals(key + "/" + metadata, old.key() + "/" + old.metadata());
            seen.add(old.count());
        }
        return List.copyOf(seen);
    }

    private List<ItemStack> breakWith(Block block, ItemStack tool) {
        FakePlayer player = FakePlayerFactory.getMinecraft(level);
        level.m_46597_(POS, block.m_49966_());
        // No block entity is passed, since null is given for it.
        block.m_6240_(level, player, POS, level.m_8055_(POS), null, tool);
        List<ItemStack> stacks = level.m_45976_(ItemEntity.class, new AABB(POS).m_82400_(1)).stream().map(ItemEntity::m_32055_).toList();
        // The list was built before this removal, so removing the entities does not change the
        // returned stacks.
        level.m_45976_(ItemEntity.class, new AABB(POS).m_82400_(1)).forEach(ItemEntity::m_146870_);
        return stacks;
    }

    static LegacyStack legacy(ItemStack stack) {
        var runtime = TcModernApi.runtime().orElseThrow();
        // Throws if the runtime is missing or the stack has no legacy mapping.
        return runtime.snapshot(runtime.mappings().toLegacy("mfcl:item_stack", stack).orElseThrow());
    }

    /**
     * The int parameter hides the level field name, but this static method never uses the field.
     */
    private static ItemStack enchanted(Enchantment enchantment, int level) {
        ItemStack tool = new ItemStack(Items.f_42390_);
        tool.m_41663_(enchantment, level);
        return tool;
    }
}
