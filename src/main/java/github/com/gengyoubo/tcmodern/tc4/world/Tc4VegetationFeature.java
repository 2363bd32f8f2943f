package github.com.gengyoubo.tcmodern.tc4.world;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.common.Tags;

/**
 * TC4: Modern Vegetation Generation Feature.
 *
 * <p>Vegetation placement coordinator handling tree spawning with biome-specific
 * probabilities and custom flower placement.</p>
 *
 * <p><strong>Generation Channels:</strong></p>
 * <ul>
 *   <li><strong>Silverwood Trees:</strong> 1/60 chance per chunk in magical biomes outside the
 *   magical forest and tainted land tags</li>
 *   <li><strong>Greatwood Trees:</strong> 1/25 chance with biome-specific probability</li>
 *   <li><strong>Cinderpearl Flowers:</strong> 1/30 chance in hot biomes with a matching tag</li>
 * </ul>
 *
 * <p><strong>Greatwood Biome Probabilities:</strong></p>
 * <p>The first matching tag in {@link #GREATWOOD} gives the chance (0.2 to 1.0); other biomes
 * get no Greatwood.</p>
 *
 * <p><strong>Cinderpearl Requirements:</strong></p>
 * <ul>
 *   <li>Biome base temperature must exceed 1.0</li>
 *   <li>Biome must have the desert tag or the matching vanilla biome tag</li>
 * </ul>
 *
 * <p><strong>Tree Generation Region:</strong></p>
 * <p>Uses {@link Tc4GenRegion} wrapper to place trees in the generation context.</p>
 *
 * @see Tc4SilverwoodTree
 * @see Tc4BranchedTree
 * @see Tc4CustomFlowers
 */
public final class Tc4VegetationFeature extends Feature<NoneFeatureConfiguration> {
	/** Enable this feature (Silverwood, Greatwood and Cinderpearl placement). */
	public static volatile boolean trees = true;
	/** Biome-specific probabilities for Greatwood tree spawning. */
	private static final List<Map.Entry<TagKey<Biome>, Float>> GREATWOOD = List.of(
			Map.entry(Tags.Biomes.IS_CONIFEROUS, 0.2f), Map.entry(BiomeTags.f_215816_, 0.2f),
			Map.entry(Tags.Biomes.IS_PLAINS, 0.2f), Map.entry(Tags.Biomes.IS_SWAMP, 0.2f),
			Map.entry(Tags.Biomes.IS_LUSH, 0.5f), Map.entry(BiomeTags.f_207611_, 1f),
			Map.entry(Tags.Biomes.IS_MAGICAL, 1f));

	/**
	 * Construct the vegetation feature.
	 */
	public Tc4VegetationFeature() {
		super(NoneFeatureConfiguration.f_67815_);
	}

	/**
	 * Place vegetation in the world.
	 *
	 * <p><strong>Generation Process:</strong></p>
	 * <ol>
	 *   <li>Silverwood tree (1/60 chance, magical biomes only)</li>
	 *   <li>Greatwood tree (1/25 chance, biome-dependent)</li>
	 *   <li>Cinderpearl flower (1/30 chance, hot biomes)</li>
	 * </ol>
	 *
	 * <p><strong>Abort Conditions:</strong></p>
	 * <ul>
	 *   <li>Skip if trees option disabled</li>
	 *   <li>Skip if in flat level source</li>
	 * </ul>
	 *
	 * @param context feature placement context
	 * @return true if any vegetation was placed
	 */
	@Override
	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		// Flat worlds and the disabled option place nothing, and no random values are drawn.
		if (!trees || context.m_159775_() instanceof FlatLevelSource)
			return false;
		WorldGenLevel level = context.m_159774_();
		RandomSource random = context.m_225041_();
		// One region serves all three channels in this call and carries the blocks snapshot taken
		// here.
		Tc4GenRegion region = new Tc4GenRegion(level, context.m_159777_(), Tc4ModernWorldgen.blocks);
		// Coordinates are rounded down to the chunk corner, e.g. z = -5 gives -16.
		int chunkX = context.m_159777_().m_123341_() & ~15, chunkZ = context.m_159777_().m_123343_() & ~15;
		boolean placed = false;
		// Generate Silverwood trees (1/60 chance per chunk, magical biomes only)
		if (random.m_188503_(60) == 3) {
			// Reached on 1 roll in 60; the compared value only needs to lie in 0-59. Each roll
			// consumes randomness, so reordering the channels changes what a given seed produces.
			BlockPos pos = surface(context, chunkX + random.m_188503_(16), chunkZ + random.m_188503_(16));
			Holder<Biome> biome = level.m_204166_(pos);
			// Magical biomes qualify unless they also carry the magical forest or tainted land
			// tag.
			if (biome.m_203656_(Tags.Biomes.IS_MAGICAL) && !biome.m_203656_(Tc4ModernWorldgen.MAGICAL_FOREST)
					&& !biome.m_203656_(Tc4ModernWorldgen.TAINTED_LAND))
				placed |= Tc4SilverwoodTree.grow(region, random, pos, 7, 4);
		}
		// Generate Greatwood trees (1/25 chance, frequency varies by biome)
		if (random.m_188503_(25) == 7) {
			// Reached on 1 roll in 25. Combined with the biome chance, a 0.2 biome gets a
			// Greatwood about once per 125 chunks.
			BlockPos pos = surface(context, chunkX + random.m_188503_(16), chunkZ + random.m_188503_(16));
			// The random float lies in 0 to 1, so 1.0 always passes and unmatched biomes at 0
			// never do.
			if (greatwoodChance(level.m_204166_(pos)) > random.m_188501_())
				placed |= Tc4BranchedTree.greatwood(region, random, pos, random.m_188503_(8) == 0);
		}
		// Generate Cinderpearl flowers (1/30 chance in hot biomes)
		BlockPos pos = surface(context, chunkX + random.m_188503_(16), chunkZ + random.m_188503_(16));
		// The Cinderpearl position is drawn on every call, before its biome checks.
		Holder<Biome> biome = level.m_204166_(pos);
		// Base temperature must exceed 1.0, and the 1 in 30 roll is drawn only after the biome
		// tests pass. placed becomes true whatever the flower placement does.
		if (pos.m_123342_() <= level.m_151558_() && biome.m_203334_().m_47554_() > 1f
				&& (biome.m_203656_(Tags.Biomes.IS_DESERT) || biome.m_203656_(BiomeTags.f_207607_))
				&& random.m_188503_(30) == 0) {
			Tc4CustomFlowers.place(region, random, pos, region.blocks.cinderpearl());
			placed = true;
		}
		return placed;
	}

	/**
	 * Get the surface height at the given X/Z coordinates.
	 *
	 * @param context feature placement context
	 * @param x X coordinate
	 * @param z Z coordinate
	 * @return block position at motion-blocking heightmap
	 */
	private static BlockPos surface(FeaturePlaceContext<?> context, int x, int z) {
		// Y is the motion-blocking heightmap value for the column, the first position above the
		// blocking surface.
		return new BlockPos(x, context.m_159774_().m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z), z);
	}

	/**
	 * Get the Greatwood spawn probability for the given biome.
	 *
	 * <p>Returns the probability of the first matching biome tag.</p>
	 *
	 * @param biome biome to check
	 * @return spawn probability (0.0-1.0)
	 */
	private static float greatwoodChance(Holder<Biome> biome) {
		// The first match wins, so entry order decides: a biome tagged both coniferous and magical
		// gets 0.2, not 1.0.
		for (Map.Entry<TagKey<Biome>, Float> entry : GREATWOOD)
			if (biome.m_203656_(entry.getKey()))
				return entry.getValue();
		return 0f;
	}
}
