// Stand-in for the legacy net.minecraft.world.World, as a preview scene's world: blocks, metadata and tile entities by
// position (func_147439_a getBlock, null for air; func_72805_g getBlockMetadata; func_147465_d setBlock, a null block
// is air; func_147438_o getTileEntity), or a player's world viewing a host level (host, stand-in-internal); holds only the
// members this project calls.
package legacy.net.minecraft.world;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import legacy.net.minecraft.block.Block;
import legacy.net.minecraft.tileentity.TileEntity;

public class World {
    public record Cell(Block block, int metadata, TileEntity tile) {}
    public final Map<List<Integer>, Cell> cells = new LinkedHashMap<>();
    public net.minecraft.world.level.Level host;

    private Cell cell(int x, int y, int z) { return cells.get(List.of(x, y, z)); }
    public Block func_147439_a(int x, int y, int z) { Cell c = cell(x, y, z); return c == null ? null : c.block; }
    public int func_72805_g(int x, int y, int z) { Cell c = cell(x, y, z); return c == null ? 0 : c.metadata; }
    public TileEntity func_147438_o(int x, int y, int z) { Cell c = cell(x, y, z); return c == null ? null : c.tile; }

    public boolean func_147465_d(int x, int y, int z, Block block, int metadata, int flags) {
        if (block == null) cells.remove(List.of(x, y, z));
        else cells.put(List.of(x, y, z), new Cell(block, metadata, block.tiles.containsKey(metadata) ? block.tiles.get(metadata).get() : null));
        return true;
    }
}
