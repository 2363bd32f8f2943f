/*
 * Grows large branched trees inside a Tc4GenRegion. A java.util.Random seeded from the world
 * random picks a height limit, validLocation checks the soil under each trunk column and may
 * shorten that limit to the clear run above, and crown lays out leaf nodes, queues their leaf
 * clusters, then draws branch and trunk logs. Leaves stay queued in pendingLeaves until
 * settleLeaves writes them, so a log placed later removes its spot from the queue. Queued spots
 * count as open for line checks. The greatwood entry builds two crowns, the second raised to the
 * first trunk's top and widened, and may add a spawner nest.
 */
package github.com.gengyoubo.tcmodern.tc4.world;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;

final class Tc4BranchedTree {
    /**
     * Shape settings per tree. attenuation is the fraction of heightLimit the trunk reaches, and
     * slope turns a node's horizontal distance into how far below it the branch leaves the trunk.
     * scaleWidth scales layer radius, leafDensity sets nodes per layer, and trunk is the trunk
     * width in columns. leafDistance is both a cluster's height in layers and the gap from the top
     * node down from heightLimit.
     */
    enum Kind {
        GREATWOOD(0.618D, 0.38D, 1.2D, 0.9D, 2, 11, 4),
        BIG_MAGIC(0.6618D, 0.381D, 1.0D, 0.8D, 1, 12, 3);

        final double attenuation;
        final double slope;
        final double scaleWidth;
        final double leafDensity;
        final int trunk;
        final int heightRange;
        final int leafDistance;

        Kind(double attenuation, double slope, double scaleWidth, double leafDensity, int trunk, int heightRange, int leafDistance) {
            this.attenuation = attenuation;
            this.slope = slope;
            this.scaleWidth = scaleWidth;
            this.leafDensity = leafDensity;
            this.trunk = trunk;
            this.heightRange = heightRange;
            this.leafDistance = leafDistance;
        }
    }

    // For each major axis, the two remaining axes (at index major and major + 3).
    private static final byte[] OTHER = {2, 0, 0, 1, 2, 1};

    private final Tc4GenRegion region;
    private final Kind kind;
    private final BlockState[] log;
    private final BlockState leaves;
    private final Random rand = new Random();
    private final int[] base = new int[3];
    /**
     * Total tree height in blocks; validLocation can lower it to the length of a partly blocked
     * trunk column.
     */
    private int heightLimit;
    private int height;
    private double scaleWidth;
    /**
     * Each entry is the x, y, z of a leaf cluster plus the trunk height where its branch starts;
     * entry 0 is the top cluster, forked at the trunk top.
     */
    private int[][] leafNodes;
    /**
     * Positions where a log write succeeded: open(BlockPos) treats them as blocked, and
     * settleLeaves measures leaf distances from them.
     */
    private final Set<BlockPos> logs = new HashSet<>();
    private final Set<BlockPos> pendingLeaves = new LinkedHashSet<>();

    private Tc4BranchedTree(Tc4GenRegion region, Kind kind, BlockState[] log, BlockState leaves) {
        this.region = region;
        this.kind = kind;
        this.log = log;
        this.leaves = leaves;
        this.scaleWidth = kind.scaleWidth;
    }

    /**
     * Returns false without touching the world if either greatwood block is missing or no trunk
     * position passes. The search tries x offsets -1 to 1 outermost, then z offsets, and keeps the
     * first offset where every trunk-by-trunk column passes validLocation. Each call may lower
     * heightLimit, and a lowering made while testing a rejected offset still applies afterwards.
     */
    static boolean greatwood(Tc4GenRegion region, RandomSource random, BlockPos origin, boolean spiders) {
        Tc4WorldBlocks blocks = region.blocks;
        if (blocks.greatwoodLog() == null || blocks.greatwoodLeaves() == null) {
            return false;
        }

        Tc4BranchedTree tree = new Tc4BranchedTree(region, Kind.GREATWOOD, blocks.greatwoodLog(), blocks.greatwoodLeaves());
        tree.rand.setSeed(random.m_188505_());
        tree.setBase(origin.m_123341_(), origin.m_123342_(), origin.m_123343_());
        tree.heightLimit = Kind.GREATWOOD.heightRange + tree.rand.nextInt(Kind.GREATWOOD.heightRange);

        boolean valid = false;
        search:
        for (int a = -1; a < 2; a++) {
            next:
            for (int b = -1; b < 2; b++) {
                for (int i = 0; i < tree.kind.trunk; i++) {
                    for (int j = 0; j < tree.kind.trunk; j++) {
                        if (!tree.validLocation(i + a, j + b)) {
                            continue next;
                        }
                    }
                }
                valid = true;
                tree.base[0] += a;
                tree.base[2] += b;
                break search;
            }
        }
        if (!valid) {
            return false;
        }

        // The first crown sits at the origin with the kind's width; then the width becomes 1.66
        // and the base rises by the first trunk's height, so the second crown and trunk stack on
        // top. Example: heightLimit 20 gives height 12, so the second trunk runs from 12 to 24
        // above the origin.
        tree.crown(true);
        tree.scaleWidth = 1.66D;
        tree.setBase(tree.base[0], origin.m_123342_() + tree.height, tree.base[2]);
        tree.crown(true);
        tree.settleLeaves();

        if (spiders) {
            tree.spiderNest(random, origin);
        }
        return true;
    }

    static boolean bigMagic(Tc4GenRegion region, RandomSource random, BlockPos origin) {
        BlockState[] log = {
                Blocks.f_49999_.m_49966_(),
                Blocks.f_49999_.m_49966_().m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.X),
                Blocks.f_49999_.m_49966_().m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.Z)
        };
        Tc4BranchedTree tree = new Tc4BranchedTree(region, Kind.BIG_MAGIC, log, Blocks.f_50050_.m_49966_());
        tree.rand.setSeed(random.m_188505_());
        tree.setBase(origin.m_123341_(), origin.m_123342_(), origin.m_123343_());
        // Height is 11 to 22, and only one column is checked because this kind's trunk is one
        // block wide.
        tree.heightLimit = 11 + tree.rand.nextInt(Kind.BIG_MAGIC.heightRange);

        if (!tree.validLocation(0, 0)) {
            return false;
        }
        tree.crown(false);
        tree.settleLeaves();
        return true;
    }

    private void setBase(int x, int y, int z) {
        base[0] = x;
        base[1] = y;
        base[2] = z;
    }

    /**
     * Leaf clusters are queued before any log is drawn so placeLine can take back spots a log now
     * fills; branchesFirst only swaps whether branches or trunk are drawn first.
     */
    private void crown(boolean branchesFirst) {
        leafNodeList();
        for (int[] node : leafNodes) {
            leafNode(node[0], node[1], node[2]);
        }
        if (branchesFirst) {
            branches();
            trunk();
        } else {
            trunk();
            branches();
        }
    }

    /**
     * Same test as Tc4GenRegion.treeReplaceable, except only this tree's own leaf block counts as
     * leaves.
     */
    private boolean open(BlockState state) {
        return state.m_60795_()
                || state.m_60713_(leaves.m_60734_())
                || state.m_247087_() && state.m_60819_().m_76178_();
    }

    /**
     * A logged position is never open and a queued leaf always is, whatever the world holds;
     * otherwise the world state decides.
     */
    private boolean open(BlockPos pos) {
        return !logs.contains(pos) && (pendingLeaves.contains(pos) || open(region.get(pos)));
    }

    private void leafNodeList() {
        // Trunk height: for example, heightLimit 20 with attenuation 0.618 gives 12. The clamp
        // keeps it below heightLimit.
        height = (int) (heightLimit * kind.attenuation);
        if (height >= heightLimit) {
            height = heightLimit - 1;
        }

        // Nodes tried per layer, at least 1. Greatwood at heightLimit 20 gives 1.382 + (0.9 * 20 /
        // 13)^2, about 3.30, so 3.
        int perLayer = Math.max(1, (int) (1.382D + Math.pow(kind.leafDensity * heightLimit / 13.0D, 2.0D)));
        int[][] nodes = new int[perLayer * heightLimit][];
        int y = base[1] + heightLimit - kind.leafDistance;
        int trunkTop = base[1] + height;
        int layer = y - base[1];
        int count = 1;
        nodes[0] = new int[]{base[0], y, base[2], trunkTop};
        y--;

        while (layer >= 0) {
            float size = layerSize(layer);
            if (size < 0.0F) {
                y--;
                layer--;
                continue;
            }
            for (int i = 0; i < perLayer; i++) {
                double radius = scaleWidth * size * (rand.nextFloat() + 0.328D);
                double angle = rand.nextFloat() * 2.0D * Math.PI;
                int x = Mth.m_14107_(radius * Math.sin(angle) + base[0] + 0.5D);
                int z = Mth.m_14107_(radius * Math.cos(angle) + base[2] + 0.5D);
                int[] node = new int[]{x, y, z};
                if (checkLine(node, new int[]{x, y + kind.leafDistance, z}) != -1) {
                    continue;
                }
                // The branch starts lower the farther out the node is, but never above the trunk
                // top. Example: a greatwood node 5 blocks out at y 70 drops 1.9, so the fork is at
                // 68.
                double drop = Math.sqrt(Math.pow(Math.abs(base[0] - x), 2.0D) + Math.pow(Math.abs(base[2] - z), 2.0D)) * kind.slope;
                int[] fork = {base[0], y - drop > trunkTop ? trunkTop : (int) (y - drop), base[2]};
                // Keeps the node only when the whole line from the fork on the trunk axis to the
                // node is open.
                if (checkLine(fork, node) == -1) {
                    nodes[count++] = new int[]{x, y, z, fork[1]};
                }
            }
            y--;
            layer--;
        }
        leafNodes = Arrays.copyOf(nodes, count);
    }

    /**
     * Half the width of a circle spanning the tree height. With heightLimit 20, layer 10 gives 10
     * * 0.5 = 5 and layer 16 gives sqrt(100 - 36) * 0.5 = 4. Layers in the lowest 30% return a
     * negative marker and get no nodes.
     */
    private float layerSize(int layer) {
        if (layer < heightLimit * 0.3D) {
            return -1.618F;
        }
        float half = heightLimit / 2.0F;
        float offset = half - layer;
        float size;
        if (offset == 0.0F) {
            size = half;
        } else if (Math.abs(offset) >= half) {
            size = 0.0F;
        } else {
            size = (float) Math.sqrt(half * half - offset * offset);
        }
        return size * 0.5F;
    }

    /**
     * Queues a stack of leafDistance disks rising from the node. End disks use radius 2 and middle
     * ones radius 3, and a cell counts when |dx| + 0.5 and |dz| + 0.5 lie within that radius.
     * Radius 2 yields 5 cells in a plus shape; radius 3 yields 21.
     */
    private void leafNode(int x, int y, int z) {
        for (int i = 0; i < kind.leafDistance; i++) {
            float size = i == 0 || i == kind.leafDistance - 1 ? 2.0F : 3.0F;
            int reach = (int) (size + 0.618D);
            for (int dx = -reach; dx <= reach; dx++) {
                for (int dz = -reach; dz <= reach; dz++) {
                    if (Math.pow(Math.abs(dx) + 0.5D, 2.0D) + Math.pow(Math.abs(dz) + 0.5D, 2.0D) > size * size) {
                        continue;
                    }
                    BlockPos pos = new BlockPos(x + dx, y + i, z + dz);
                    if (region.inside(pos) && open(pos)) {
                        pendingLeaves.add(pos);
                    }
                }
            }
        }
    }

    /**
     * Draws from the base up height blocks; a two-wide trunk adds the x+1, x+1 z+1 and z+1 columns
     * to make a 2 by 2 trunk.
     */
    private void trunk() {
        int[] from = {base[0], base[1], base[2]};
        int[] to = {base[0], base[1] + height, base[2]};
        placeLine(from, to);
        if (kind.trunk == 2) {
            from[0]++;
            to[0]++;
            placeLine(from, to);
            from[2]++;
            to[2]++;
            placeLine(from, to);
            from[0]--;
            to[0]--;
            placeLine(from, to);
        }
    }

    /**
     * Each branch runs from the trunk axis at the node's fork height out to the node. The top node
     * forks at the trunk top, so its branch continues the trunk upward. Forks lower than 20% of
     * heightLimit above the base get no branch, though their leaves stay queued.
     */
    private void branches() {
        for (int[] node : leafNodes) {
            if (node[3] - base[1] < heightLimit * 0.2D) {
                continue;
            }
            placeLine(new int[]{base[0], node[3], base[2]}, new int[]{node[0], node[1], node[2]});
        }
    }

    /**
     * Walks from the start to the end point inclusive, one block per step along the axis of
     * largest change, flooring the interpolated other two axes. Returns -1 when every block is
     * open or the points match; otherwise it returns the steps taken before the first blocked
     * block. For example, a column from y 64 to 80 blocked at 70 returns 6, and a blocked start
     * returns 0.
     */
    private int checkLine(int[] from, int[] to) {
        int[] delta = new int[3];
        int major = 0;
        for (int i = 0; i < 3; i++) {
            delta[i] = to[i] - from[i];
            if (Math.abs(delta[i]) > Math.abs(delta[major])) {
                major = i;
            }
        }
        if (delta[major] == 0) {
            return -1;
        }

        int a = OTHER[major];
        int b = OTHER[major + 3];
        int step = delta[major] > 0 ? 1 : -1;
        int end = delta[major] + step;
        double da = delta[a] / (double) delta[major];
        double db = delta[b] / (double) delta[major];
        int[] at = new int[3];
        int i = 0;
        while (i != end) {
            at[major] = from[major] + i;
            at[a] = Mth.m_14107_(from[a] + i * da);
            at[b] = Mth.m_14107_(from[b] + i * db);
            if (!open(new BlockPos(at[0], at[1], at[2]))) {
                break;
            }
            i += step;
        }
        return i == end ? -1 : Math.abs(i);
    }

    /**
     * Same walk as checkLine, but coordinates are rounded rather than floored and every step
     * writes a log. Orientation follows the horizontal offset from the start: none gives log[0], a
     * larger or equal x offset gives log[1], and a larger z offset gives log[2]. Example: from (0,
     * 60, 0) to (4, 62, 1), the last block has dx 4 and dz 1, so it gets log[1].
     */
    private void placeLine(int[] from, int[] to) {
        int[] delta = new int[3];
        int major = 0;
        for (int i = 0; i < 3; i++) {
            delta[i] = to[i] - from[i];
            if (Math.abs(delta[i]) > Math.abs(delta[major])) {
                major = i;
            }
        }
        if (delta[major] == 0) {
            return;
        }

        int a = OTHER[major];
        int b = OTHER[major + 3];
        int step = delta[major] > 0 ? 1 : -1;
        int end = delta[major] + step;
        double da = delta[a] / (double) delta[major];
        double db = delta[b] / (double) delta[major];
        int[] at = new int[3];
        for (int i = 0; i != end; i += step) {
            at[major] = Mth.m_14107_(from[major] + i + 0.5D);
            at[a] = Mth.m_14107_(from[a] + i * da + 0.5D);
            at[b] = Mth.m_14107_(from[b] + i * db + 0.5D);
            int dx = Math.abs(at[0] - from[0]);
            int dz = Math.abs(at[2] - from[2]);
            int reach = Math.max(dx, dz);
            BlockPos pos = new BlockPos(at[0], at[1], at[2]);
            if (region.set(pos, reach == 0 ? log[0] : dx == reach ? log[1] : log[2])) {
                logs.add(pos);
                pendingLeaves.remove(pos);
            }
        }
    }

    /**
     * Checks one trunk column: the block below must be soil, and the column from the base up
     * heightLimit - 1 must be open. A fully open column passes and one blocked within 6 steps
     * fails. Otherwise heightLimit drops to the open run; for example, a block at step 9 gives
     * heightLimit 9.
     */
    private boolean validLocation(int dx, int dz) {
        int[] from = {base[0] + dx, base[1], base[2] + dz};
        int[] to = {base[0] + dx, base[1] + heightLimit - 1, base[2] + dz};
        if (!Tc4GenRegion.soil(region.get(new BlockPos(from[0], from[1] - 1, from[2])))) {
            return false;
        }

        int clear = checkLine(from, to);
        if (clear == -1) {
            return true;
        }
        if (clear < 6) {
            return false;
        }
        heightLimit = clear;
        return true;
    }

    /**
     * Leaves without the distance property are written as they are. Otherwise a breadth-first walk
     * through queued leaves starting beside the logs gives 1 next to a log, and up to 6 further
     * out. Leaves not reached get 7.
     */
    private void settleLeaves() {
        if (!leaves.m_61138_(LeavesBlock.f_54418_)) {
            for (BlockPos pos : pendingLeaves) {
                region.set(pos, leaves);
            }
            return;
        }

        HashMap<BlockPos, Integer> distance = new HashMap<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        for (BlockPos pos : logs) {
            for (Direction side : Direction.values()) {
                BlockPos next = pos.m_121945_(side);
                if (pendingLeaves.contains(next) && distance.putIfAbsent(next, 1) == null) {
                    queue.add(next);
                }
            }
        }
        while (!queue.isEmpty()) {
            BlockPos pos = queue.poll();
            int d = distance.get(pos);
            if (d >= 6) {
                continue;
            }
            for (Direction side : Direction.values()) {
                BlockPos next = pos.m_121945_(side);
                if (pendingLeaves.contains(next) && distance.putIfAbsent(next, d + 1) == null) {
                    queue.add(next);
                }
            }
        }
        for (BlockPos pos : pendingLeaves) {
            region.set(pos, leaves.m_61124_(LeavesBlock.f_54418_, distance.getOrDefault(pos, 7)));
        }
    }

    /**
     * Sets a spawner below the origin and stops if that write or its block entity lookup fails.
     * Then 50 random tries at x and z offsets -7 to 6 and y 0 to 9 place a fixed block in air that
     * touches this tree's leaf or log block. A loot container goes two blocks below the origin.
     */
    private void spiderNest(RandomSource random, BlockPos origin) {
        BlockPos spawner = origin.m_7495_();
        if (!region.set(spawner, Blocks.f_50085_.m_49966_())
                || !(region.level.m_7702_(spawner) instanceof SpawnerBlockEntity tile)) {
            return;
        }
        tile.m_252803_(EntityType.f_20554_, random);

        for (int i = 0; i < 50; i++) {
            BlockPos pos = origin.m_7918_(-7 + random.m_188503_(14), random.m_188503_(10), -7 + random.m_188503_(14));
            if (region.get(pos).m_60795_() && region.touching(pos,
                    state -> state.m_60713_(leaves.m_60734_()) || state.m_60713_(log[0].m_60734_()))) {
                region.set(pos, Blocks.f_50033_.m_49966_());
            }
        }
        BlockPos chest = origin.m_6625_(2);
        if (region.set(chest, Blocks.f_50087_.m_49966_())) {
            RandomizableContainerBlockEntity.m_222766_(
                    region.level, random, chest, BuiltInLootTables.f_78742_);
        }
    }
}
