// Stand-in for Minecraft's BlockTags; holds only the members this project calls (BASE_STONE_OVERWORLD: the forest rock's).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_144267_ = tag("deepslate_ore_replaceables");
    public static final TagKey<Block> f_144274_ = tag("dirt");
    public static final TagKey<Block> f_13035_ = tag("leaves");
    public static final TagKey<Block> f_13106_ = tag("logs");
    public static final TagKey<Block> f_144266_ = tag("stone_ore_replaceables");
    public static final TagKey<Block> BASE_STONE_OVERWORLD = tag("base_stone_overworld");
    private BlockTags() {}
    private static TagKey<Block> tag(String path) { return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("minecraft", path)); }
}
