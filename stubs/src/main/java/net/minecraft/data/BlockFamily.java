// Stand-in for Minecraft's BlockFamily (a base block and its shaped variants); holds only the members this project calls.
package net.minecraft.data;

import java.util.Map;
import net.minecraft.world.level.block.Block;

public class BlockFamily {
    public enum Variant { SLAB, STAIRS }
    private final Block base;
    private final Map<Variant, Block> variants;
    BlockFamily(Block base, Map<Variant, Block> variants) { this.base = base; this.variants = Map.copyOf(variants); }
    public Block m_175951_() { return base; }
    public Map<Variant, Block> m_175954_() { return variants; }
}
