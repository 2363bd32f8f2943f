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
    /**
     * Plain Block stands in for vanilla's specialised classes for slabs, stairs, skulls, grass,
     * glass, farmland and bars. These blocks carry none of vanilla's extra state properties such
     * as facing, slab type or waterlogged, and no strength, sound or map colour is set.
     */
    public static final Block f_50016_ = reg("air", new AirBlock(Properties.m_284310_().m_60910_().m_280170_()));
    public static final Block f_50069_ = reg("stone", new Block(tool()));
    public static final Block f_50440_ = reg("grass_block", new Block(p()));
    public static final Block f_50493_ = reg("dirt", new Block(p()));
    public static final Block f_50752_ = reg("bedrock", new Block(p()));
    public static final Block f_49991_ = reg("lava", new LiquidBlock(Fluids.f_76195_, p().m_60910_().m_280170_()));
    public static final Block f_49992_ = reg("sand", new Block(p()));
    public static final Block f_49993_ = reg("red_sand", new Block(p()));
    public static final Block f_49999_ = reg("oak_log", new RotatedPillarBlock(p()));
    public static final Block f_50050_ = reg("oak_leaves", new LeavesBlock(p()));
    public static final Block f_50058_ = reg("glass", new Block(p()));
    public static final Block f_50033_ = reg("cobweb", new Block(tool().m_60910_()));
    public static final Block f_50087_ = reg("chest", new WithEntity(p(), () -> BlockEntityType.f_58918_));
    public static final Block f_50093_ = reg("farmland", new Block(p()));
    public static final Block f_50094_ = reg("furnace", new WithEntity(tool(), () -> BlockEntityType.f_58917_));
    public static final Block f_50085_ = reg("spawner", new WithEntity(tool(), () -> BlockEntityType.f_58925_));
    public static final Block f_50080_ = reg("obsidian", new Block(tool()));
    public static final Block f_50183_ = reg("iron_bars", new Block(tool()));
    public static final Block f_50195_ = reg("mycelium", new Block(p()));
    public static final Block f_50197_ = reg("nether_bricks", new Block(tool()));
    public static final Block f_50398_ = reg("oak_slab", new Block(p()));
    public static final Block f_50599_ = reg("podzol", new Block(p()));
    public static final Block f_152550_ = reg("deepslate", new RotatedPillarBlock(tool()));
    static {
        reg("cobblestone", new Block(tool()));
        reg("oak_planks", new Block(p()));
        reg("water", new LiquidBlock(Fluids.f_76193_, p().m_60910_().m_280170_()));
        reg("iron_ore", new Block(tool()));
        reg("deepslate_iron_ore", new Block(tool()));
        reg("skeleton_skull", new Block(p()));
        reg("skeleton_wall_skull", new Block(p()));
        reg("tuff", new Block(tool()));
        reg("copper_block", new Block(tool()));
        reg("cut_copper", new Block(tool()));
        reg("cut_copper_stairs", new Block(tool()));
        reg("cobbled_deepslate", new Block(tool()));
        reg("sculk", new Block(p()));
        reg("sea_lantern", new Block(p()));
        reg("soul_lantern", new Block(tool()));
        reg("raw_copper_block", new Block(tool()));
        reg("smooth_basalt", new Block(tool()));
    }

    private static Properties p() { return Properties.m_284310_(); }
    private static Properties tool() { return p().m_60999_(); }
    private static Block reg(String id, Block block) { return Registry.m_122965_(BuiltInRegistries.f_256975_, new ResourceLocation("minecraft", id), block); }

    /**
     * Unlike vanilla's ChestBlock, FurnaceBlock and SpawnerBlock, this only creates the block
     * entity: there are no facing or lit properties, no ticker and no menu.
     */
    private static final class WithEntity extends Block implements EntityBlock {
        private final Supplier<BlockEntityType<?>> type;
        WithEntity(Properties properties, Supplier<BlockEntityType<?>> type) { super(properties); this.type = type; }
        @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return type.get().m_155264_(pos, state); }
    }
}
