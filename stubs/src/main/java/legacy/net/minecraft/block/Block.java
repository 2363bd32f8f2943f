// Stand-in for the legacy net.minecraft.block.Block with its registry; holds only the members this project calls.
// The legacy vanilla blocks are those the code names (scenes, scan rules, probes).
package legacy.net.minecraft.block;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import legacy.net.minecraft.item.ItemBlock;
import legacy.net.minecraft.tileentity.TileEntity;

public class Block {
    public static final Map<String, Block> REGISTRY = new LinkedHashMap<>();
    public final String key;
    // The tile each metadata makes (the original's createTileEntity(world, metadata)).
    public final Map<Integer, Supplier<TileEntity>> tiles = new HashMap<>();

    public Block(String key, boolean hasItem) {
        this.key = key;
        if (REGISTRY.putIfAbsent(key, this) != null) throw new IllegalArgumentException("Duplicate legacy block " + key);
        if (hasItem) new ItemBlock(this);
    }
    @Override public String toString() { return key; }

    static {
        for (String name : new String[] {"stone", "cobblestone", "iron_ore", "glass", "obsidian", "iron_bars", "nether_brick", "wooden_slab"})
            new Block("minecraft:" + name, true);
        new Block("minecraft:lava", false);
    }
}
