// Stand-in for Minecraft's BlockFamilies: the vanilla families of the blocks the stand-in registry holds (a family or
// variant whose block is not registered is left out). Holds only the members this project calls.
package net.minecraft.data;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockFamilies {
    private static final String[][] VANILLA = {
            {"oak_planks", "oak_slab", "oak_stairs"},
            {"cut_copper", "cut_copper_slab", "cut_copper_stairs"}};
    private BlockFamilies() {}
    public static Stream<BlockFamily> m_175934_() {
        return Stream.of(VANILLA).map(ids -> {
            Block base = block(ids[0]);
            if (base == null) return null;
            Map<BlockFamily.Variant, Block> variants = new EnumMap<>(BlockFamily.Variant.class);
            for (BlockFamily.Variant v : BlockFamily.Variant.values()) { Block b = block(ids[v.ordinal() + 1]); if (b != null) variants.put(v, b); }
            return new BlockFamily(base, variants);
        }).filter(Objects::nonNull);
    }
    private static Block block(String id) { return id == null ? null : BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation("minecraft", id)); }
}
