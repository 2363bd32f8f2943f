// Stand-in for Forge's ForgeRegistries, wrapping the stand-in BuiltInRegistries; holds only the members this project calls.
package net.minecraftforge.registries;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;

/**
 * Exposes four vanilla registries as IForgeRegistry views over the same objects.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = IForgeRegistry.of(BuiltInRegistries.f_256975_);
    public static final IForgeRegistry<Item> ITEMS = IForgeRegistry.of(BuiltInRegistries.f_257033_);
    public static final IForgeRegistry<Feature<?>> FEATURES = IForgeRegistry.of(BuiltInRegistries.f_256810_);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = IForgeRegistry.of(BuiltInRegistries.f_257049_);
}
