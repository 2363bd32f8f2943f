// Stand-in for Minecraft's BlockEntityType (constructed from its factory alone); holds only the members this project calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<FurnaceBlockEntity> f_58917_ = reg("furnace", FurnaceBlockEntity::new);
    public static final BlockEntityType<ChestBlockEntity> f_58918_ = reg("chest", ChestBlockEntity::new);
    public static final BlockEntityType<SpawnerBlockEntity> f_58925_ = reg("mob_spawner", SpawnerBlockEntity::new);
    private final BlockEntitySupplier<? extends T> factory;
    /**
     * Takes only the factory; vanilla's constructor also takes the set of valid blocks and a
     * data-fixer type, so no valid-block check exists here.
     */
    public BlockEntityType(BlockEntitySupplier<? extends T> factory) { this.factory = factory; }
    public T m_155264_(BlockPos pos, BlockState state) { return factory.m_155267_(pos, state); }
    private static <T extends BlockEntity> BlockEntityType<T> reg(String id, BlockEntitySupplier<T> factory) {
        return Registry.m_122965_(BuiltInRegistries.f_257049_, new ResourceLocation("minecraft", id), new BlockEntityType<>(factory));
    }
    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> { T m_155267_(BlockPos pos, BlockState state); }
}
