// Stand-in for the original's WandManager multiblock checks and forms: each fit* checks the plain pattern around the
// anchor (x, y, z), each replace* turns it into the formed blocks; holds only the members this project calls.
package legacy.thaumcraft.common.items.wands;

import legacy.net.minecraft.block.Block;
import legacy.net.minecraft.world.World;
import legacy.thaumcraft.api.nodes.INode;

public final class WandManager {
    private static final String TC = "Thaumcraft:";

    private WandManager() {}

    private static boolean is(World world, int x, int y, int z, String key, int metadata) {
        Block block = world.func_147439_a(x, y, z);
        return key == null ? block == null : block != null && block.key.equals(key) && world.func_72805_g(x, y, z) == metadata;
    }
    private static void set(World world, int x, int y, int z, String key, int metadata) {
        world.func_147465_d(x, y, z, key == null ? null : Block.REGISTRY.get(key), metadata, 3);
    }

    // Infernal furnace: 3x3x3 with lava at the anchor, air above it, iron bars south of it, nether brick on the
    // vertical edges, obsidian elsewhere.
    private static String furnace(int i, int j, int k) {
        if (i == 0 && k == 0) return j == 0 ? "minecraft:lava" : j == 1 ? null : "minecraft:obsidian";
        if (i == 0 && j == 0 && k == 1) return "minecraft:iron_bars";
        return i != 0 && k != 0 ? "minecraft:nether_brick" : "minecraft:obsidian";
    }

    public static boolean fitArcaneFurnace(World world, int x, int y, int z) {
        for (int i = -1; i <= 1; i++) for (int j = -1; j <= 1; j++) for (int k = -1; k <= 1; k++)
            if (!is(world, x + i, y + j, z + k, furnace(i, j, k), 0)) return false;
        return true;
    }

    // Lava becomes the core (0), the bars the mouth (10), the rest a part numbered by its column (1-9).
    public static boolean replaceArcaneFurnace(World world, int x, int y, int z) {
        if (!fitArcaneFurnace(world, x, y, z)) return false;
        for (int i = -1; i <= 1; i++) for (int j = -1; j <= 1; j++) for (int k = -1; k <= 1; k++) {
            String was = furnace(i, j, k);
            if (was != null) set(world, x + i, y + j, z + k, TC + "blockArcaneFurnace",
                    was.equals("minecraft:lava") ? 0 : was.equals("minecraft:iron_bars") ? 10 : 2 + i + 3 * (k + 1));
        }
        return true;
    }

    // Infusion altar: the matrix at the anchor, a pedestal two below, arcane stone bricks (7) at its four corners
    // and arcane stone (6) on them.
    public static boolean fitInfusionAltar(World world, int x, int y, int z) {
        if (!is(world, x, y, z, TC + "blockStoneDevice", 2) || !is(world, x, y - 2, z, TC + "blockStoneDevice", 1)) return false;
        for (int i = -1; i <= 1; i += 2) for (int k = -1; k <= 1; k += 2)
            if (!is(world, x + i, y - 2, z + k, TC + "blockCosmeticSolid", 7) || !is(world, x + i, y - 1, z + k, TC + "blockCosmeticSolid", 6)) return false;
        return true;
    }

    // The corners become pillars: lower part 3, upper part 4.
    public static void replaceInfusionAltar(World world, int x, int y, int z) {
        for (int i = -1; i <= 1; i += 2) for (int k = -1; k <= 1; k += 2) {
            set(world, x + i, y - 2, z + k, TC + "blockStoneDevice", 3);
            set(world, x + i, y - 1, z + k, TC + "blockStoneDevice", 4);
        }
    }

    // Node jar: an aura node at the anchor in a 3x3x3 of glass with a layer of wooden slabs above.
    public static boolean fitNodeJar(World world, int x, int y, int z) {
        if (!is(world, x, y, z, TC + "blockAiry", 0) || !(world.func_147438_o(x, y, z) instanceof INode)) return false;
        for (int i = -1; i <= 1; i++) for (int k = -1; k <= 1; k++) {
            if (!is(world, x + i, y + 2, z + k, "minecraft:wooden_slab", 0)) return false;
            for (int j = -1; j <= 1; j++) if ((i | j | k) != 0 && !is(world, x + i, y + j, z + k, "minecraft:glass", 0)) return false;
        }
        return true;
    }

    // The glass and slabs go; the node moves, with its aspects, into a jar (2) at the anchor.
    public static void replaceNodeJar(World world, int x, int y, int z) {
        INode node = (INode) world.func_147438_o(x, y, z);
        for (int i = -1; i <= 1; i++) for (int j = -1; j <= 2; j++) for (int k = -1; k <= 1; k++) set(world, x + i, y + j, z + k, null, 0);
        set(world, x, y, z, TC + "blockJar", 2);
        ((INode) world.func_147438_o(x, y, z)).setAspects(node.getAspects());
    }
}
