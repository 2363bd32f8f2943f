package github.com.gengyoubo.tcmodern.tc4.world;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;

/**
 * TC4: Modern Silverwood Tree Generation.
 *
 * <p>Generates silverwood trees with a cross-shaped trunk, a leaf canopy, corner logs and
 * horizontal roots at the base and near the top.</p>
 *
 * @see Tc4CustomFlowers
 */
final class Tc4SilverwoodTree {
	private Tc4SilverwoodTree() {
	}

	/**
	 * Generate a complete silverwood tree structure.
	 *
	 * <p>Performs structural validation; fails if the space is not available.</p>
	 *
	 * <p><strong>Procedure:</strong></p>
	 * <ol>
	 *   <li>Validate the tree fits in the world height</li>
	 *   <li>Check the tree space is inside the build height and replaceable</li>
	 *   <li>Validate the soil block below the trunk</li>
	 *   <li>Grow plant under trunk</li>
	 *   <li>Create a roughly spherical leaf canopy within a radius of 5</li>
	 *   <li>Grow the cross-shaped main trunk</li>
	 *   <li>Add corner logs and roots at the base and near the top</li>
	 *   <li>Place shimmerleaf flowers</li>
	 * </ol>
	 *
	 * @param region generation region context
	 * @param random random source for procedural elements
	 * @param origin base block position of the trunk
	 * @param minHeight minimum trunk height
	 * @param randomHeight upper bound (exclusive) of the random extra height
	 * @return true if tree was successfully generated, false if validation failed
	 */
	static boolean grow(Tc4GenRegion region, RandomSource random, BlockPos origin, int minHeight, int randomHeight) {
		Tc4WorldBlocks blocks = region.blocks;
		// The placeholder blocks have null logs and leaves, so no tree grows until install has
		// resolved them.
		if (blocks.silverwoodLog() == null || blocks.silverwoodLeaves() == null)
			return false;
		// Index 0 is the trunk state. Indices 1 and 2 go to the roots on the x and z sides.
		BlockState log = blocks.silverwoodLog()[0], project = blocks.silverwoodLog()[1],
				bore = blocks.silverwoodLog()[2];
		// Height is minHeight plus 0 to randomHeight - 1. The vegetation call with 7 and 4 gives 7
		// to 10.
		int height = random.m_188503_(randomHeight) + minHeight, x = origin.m_123341_(), y = origin.m_123342_(),
				z = origin.m_123343_();
		WorldGenLevel level = region.level;
		// Needs one layer below the origin and room for the trunk plus one above within the build
		// height.
		if (y < level.m_141937_() + 1 || y + height + 1 > level.m_151558_())
			return false;
		// Clearance scan from the origin up to y + height + 1. The radius is 0 at the origin, 1
		// along the trunk and 3 for the top three layers. With y 64 and height 8 it scans 64-73,
		// with radius 3 from 71.
		for (int yy = y; yy <= y + 1 + height; yy++) {
			int spread = yy == y ? 0 : 1;
			if (yy >= y + 1 + height - 2)
				spread = 3;
			for (int xx = x - spread; xx <= x + spread; xx++)
				for (int zz = z - spread; zz <= z + spread; zz++) {
					BlockPos pos = new BlockPos(xx, yy, zz);
					if (level.m_151570_(pos))
						return false;
					// The origin layer is only bounds-checked, not tested for replaceability.
					if (yy > y && !region.treeReplaceable(region.get(pos)))
						return false;
				}
		}
		if (!Tc4GenRegion.soil(region.get(origin.m_7495_())) || y >= level.m_151558_() - height - 1)
			return false;
		// This is the first world change, made only after every check passed, so a rejected spot
		// is left untouched.
		region.plantGrow(origin.m_7495_());
		// The canopy top lies 3 to 5 layers above the trunk height.
		int top = y + height + 3 + random.m_188503_(3);
		for (int yy = y + height - 5; yy <= top; yy++) {
			// Clamping the centre between y+height-3 and y+height stretches the sphere into a
			// capsule around the upper trunk.
			int core = Mth.m_14045_(yy, y + height - 3, y + height);
			for (int xx = x - 5; xx <= x + 5; xx++)
				for (int zz = z - 5; zz <= z + 5; zz++) {
					double dx = xx - x, dy = yy - core, dz = zz - z;
					BlockPos pos = new BlockPos(xx, yy, zz);
					// The squared-distance threshold is rerolled per block between 10 and 17. That
					// gives a ragged edge about 3 to 4 blocks out, inside the 5-block box.
					if (dx * dx + dy * dy + dz * dz < 10 + random.m_188503_(8) && region.treeReplaceable(region.get(pos)))
						region.set(pos, blocks.silverwoodLeaves());
				}
		}
		int chance = (int) (height * 1.5);
		boolean knot = false;
		int i;
		// Leaves go in first. Each trunk layer is then placed only where its centre block is
		// tree-replaceable, as the centre and its four side neighbours.
		for (i = 0; i < height; i++) {
			BlockPos pos = new BlockPos(x, y + i, z);
			if (region.treeReplaceable(region.get(pos))) {
				if (i > 0 && !knot && random.m_188503_(chance) == 0) {
					chance += height;
					knot = true;
				} else
					knot = false;
				region.set(pos, log);
				region.set(pos.m_122024_(), log);
				region.set(pos.m_122029_(), log);
				region.set(pos.m_122012_(), log);
				region.set(pos.m_122019_(), log);
			}
		}
		// After the loop i equals height, so this caps the trunk with a single log.
		region.set(new BlockPos(x, y + i, z), log);
		// Base corners are always set. The layer above gets each corner with chance 2 in 3.
		corners(region, x, y, z, log);
		for (int[] corner : CORNERS)
			if (random.m_188503_(3) != 0)
				region.set(new BlockPos(x + corner[0], y + 1, z + corner[1]), log);
		roots(region, x, y, z, project, bore);
		// Roots sit one layer below the base, two blocks out on each side.
		region.set(new BlockPos(x - 2, y - 1, z), log);
		region.set(new BlockPos(x + 2, y - 1, z), log);
		region.set(new BlockPos(x, y - 1, z - 2), log);
		region.set(new BlockPos(x, y - 1, z + 2), log);
		// Upper corners sit four layers below the trunk top, with a 1 in 3 chance for each corner
		// one layer lower.
		corners(region, x, y + height - 4, z, log);
		for (int[] corner : CORNERS)
			if (random.m_188503_(3) == 0)
				region.set(new BlockPos(x + corner[0], y + height - 5, z + corner[1]), log);
		roots(region, x, y + height - 4, z, project, bore);
		Tc4CustomFlowers.place(region, random, origin, blocks.shimmerleaf());
		return true;
	}

	/** Diagonal corner offsets around the trunk */
	private static final int[][] CORNERS = { { -1, -1 }, { 1, 1 }, { -1, 1 }, { 1, -1 } };

	/**
	 * Place logs at the four diagonal corner positions around the trunk.
	 */
	private static void corners(Tc4GenRegion region, int x, int y, int z, BlockState log) {
		for (int[] corner : CORNERS)
			region.set(new BlockPos(x + corner[0], y, z + corner[1]), log);
	}

	/**
	 * Place sideways logs two blocks out in the cardinal directions.
	 */
	private static void roots(Tc4GenRegion region, int x, int y, int z, BlockState project, BlockState bore) {
		region.set(new BlockPos(x - 2, y, z), project);
		region.set(new BlockPos(x + 2, y, z), project);
		region.set(new BlockPos(x, y, z - 2), bore);
		region.set(new BlockPos(x, y, z + 2), bore);
	}
}
