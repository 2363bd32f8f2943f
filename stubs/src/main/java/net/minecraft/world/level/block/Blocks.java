// Stand-in for Minecraft's Blocks: the vanilla blocks this project names, registered into BuiltInRegistries.BLOCK;
// holds only the members this project calls.
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
    public static final Block f_50016_ = reg("air", new AirBlock(Properties.m_284310_().m_60910_().m_280170_()));
    public static final Block f_50069_ = reg("stone", new Block(tool(1.5f, 6f)));
    public static final Block f_50440_ = reg("grass_block", new Block(p(0.6f, 0.6f)));
    public static final Block f_50493_ = reg("dirt", new Block(p(0.5f, 0.5f)));
    public static final Block f_50652_ = reg("cobblestone", new Block(tool(2f, 6f)));
    public static final Block f_50705_ = reg("oak_planks", new Block(p(2f, 3f)));
    public static final Block f_50752_ = reg("bedrock", new Block(p(-1f, 3600000f)));
    public static final Block f_49990_ = reg("water", new LiquidBlock(Fluids.f_76193_, p(100f, 100f).m_60910_().m_280170_()));
    public static final Block f_49991_ = reg("lava", new LiquidBlock(Fluids.f_76195_, p(100f, 100f).m_60910_().m_280170_()));
    public static final Block f_49992_ = reg("sand", new Block(p(0.5f, 0.5f)));
    public static final Block f_49993_ = reg("red_sand", new Block(p(0.5f, 0.5f)));
    public static final Block f_49996_ = reg("iron_ore", new Block(tool(3f, 3f)));
    public static final Block f_152468_ = reg("deepslate_iron_ore", new Block(tool(4.5f, 3f)));
    public static final Block f_49999_ = reg("oak_log", new RotatedPillarBlock(p(2f, 2f)));
    public static final Block f_50050_ = reg("oak_leaves", new LeavesBlock(p(0.2f, 0.2f)));
    public static final Block f_50058_ = reg("glass", new Block(p(0.3f, 0.3f)));
    public static final Block f_50033_ = reg("cobweb", new Block(tool(4f, 4f).m_60910_()));
    public static final Block f_50087_ = reg("chest", new WithEntity(p(2.5f, 2.5f), () -> BlockEntityType.f_58918_));
    public static final Block f_50093_ = reg("farmland", new Block(p(0.6f, 0.6f)));
    public static final Block f_50094_ = reg("furnace", new WithEntity(tool(3.5f, 3.5f), () -> BlockEntityType.f_58917_));
    public static final Block f_50085_ = reg("spawner", new WithEntity(tool(5f, 5f), () -> BlockEntityType.f_58925_));
    public static final Block f_50080_ = reg("obsidian", new Block(tool(50f, 1200f)));
    public static final Block f_50183_ = reg("iron_bars", new Block(tool(5f, 6f)));
    public static final Block f_50195_ = reg("mycelium", new Block(p(0.6f, 0.6f)));
    public static final Block f_50197_ = reg("nether_bricks", new Block(tool(2f, 6f)));
    public static final Block f_50310_ = reg("skeleton_skull", new Block(p(1f, 1f)));
    public static final Block f_50311_ = reg("skeleton_wall_skull", new Block(p(1f, 1f)));
    public static final Block f_50398_ = reg("oak_slab", new Block(p(2f, 3f)));
    public static final Block f_50599_ = reg("podzol", new Block(p(0.5f, 0.5f)));
    public static final Block f_152496_ = reg("tuff", new Block(tool(1.5f, 6f)));
    public static final Block f_152504_ = reg("copper_block", new Block(tool(3f, 6f)));
    public static final Block f_152510_ = reg("cut_copper", new Block(tool(3f, 6f)));
    public static final Block f_152566_ = reg("cut_copper_stairs", new Block(tool(3f, 6f)));
    public static final Block f_152550_ = reg("deepslate", new RotatedPillarBlock(tool(3f, 6f)));
    public static final Block f_152551_ = reg("cobbled_deepslate", new Block(tool(3.5f, 6f)));
    public static final Block f_220855_ = reg("sculk", new Block(p(0.2f, 0.2f)));
    static {
        reg("sea_lantern", new Block(p(0.3f, 0.3f)));
        reg("soul_lantern", new Block(tool(3.5f, 3.5f)));
        reg("raw_copper_block", new Block(tool(5f, 6f)));
        reg("smooth_basalt", new Block(tool(1.25f, 4.2f)));
    }

    private static Properties p(float destroyTime, float resistance) { return Properties.m_284310_().m_60913_(destroyTime, resistance); }
    private static Properties tool(float destroyTime, float resistance) { return p(destroyTime, resistance).m_60999_(); }
    private static Block reg(String id, Block block) { return Registry.m_122965_(BuiltInRegistries.f_256975_, new ResourceLocation("minecraft", id), block); }

    private static final class WithEntity extends Block implements EntityBlock {
        private final Supplier<BlockEntityType<?>> type;
        WithEntity(Properties properties, Supplier<BlockEntityType<?>> type) { super(properties); this.type = type; }
        @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return type.get().m_155264_(pos, state); }
    }
}
