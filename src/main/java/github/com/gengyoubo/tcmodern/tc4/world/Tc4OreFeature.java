package github.com.gengyoubo.tcmodern.tc4.world;

import github.com.gengyoubo.tcmodern.api.world.OriginalOre;
import github.com.gengyoubo.tcmodern.tc4.init.Tc4Blocks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;
import net.minecraftforge.common.Tags;
import net.minecraftforge.registries.RegistryObject;

/**
 * TC4: Modern Ore Generation Feature.
 *
 * <p>Generates custom ore blocks (Cinnabar, Amber, Infused Stone) in each chunk with
 * biome-aware aspect selection and tag-based replacement.</p>
 *
 * <p><strong>Generation Types:</strong></p>
 * <ul>
 *   <li><strong>Cinnabar:</strong> 18 single-block attempts per chunk in the lowest fifth of the world height</li>
 *   <li><strong>Amber:</strong> 20 single-block attempts per chunk, 0-24 blocks below the surface</li>
 *   <li><strong>Infused Stone:</strong> 8 veins per chunk below the surface, biome-influenced</li>
 * </ul>
 *
 * <p><strong>Configuration:</strong></p>
 * <p>Each ore type can be controlled via its volatile field:
 * <ul>
 *   <li>{@link #cinnabar} - Enable/disable cinnabar generation</li>
 *   <li>{@link #amber} - Enable/disable amber generation</li>
 *   <li>{@link #infused} - Enable/disable infused stone generation</li>
 * </ul>
 *
 * <p><strong>Deepslate Layer:</strong></p>
 * <p>Deepslate-replaceable blocks receive the deepslate ore variants; stone-replaceable blocks
 * receive the original ore states when they are available.</p>
 *
 * @see OriginalOre
 * @see TagMatchTest
 * @see OreConfiguration.TargetBlockState
 * @see Heightmap.Types
 */
public final class Tc4OreFeature extends Feature<NoneFeatureConfiguration> {
	/** Enable cinnabar ore generation (18 attempts per chunk). */
	public static volatile boolean cinnabar = true;
	/** Enable amber ore generation (20 attempts per chunk). */
	public static volatile boolean amber = true;
	/** Enable infused stone generation (8 veins per chunk, aspect-based). */
	public static volatile boolean infused = true;
	/** Original block states for host world ores, or null if unavailable. */
	public static volatile Map<OriginalOre, BlockState> original;

	/**
	 * Stone and deepslate replaceables. replace() and each infused vein test them separately to
	 * pick the matching ore variant.
	 */
	private static final TagMatchTest STONE = new TagMatchTest(BlockTags.f_144266_);
	private static final TagMatchTest DEEPSLATE = new TagMatchTest(BlockTags.f_144267_);
	/** Deepslate equivalents for infused stone (metadata 1-6: Aer, Ignis, Aqua, Terra, Ordo, Perditio). */
	private static final List<RegistryObject<Block>> INFUSED = List.of(Tc4Blocks.DEEPSLATE_AIR_INFUSED_STONE,
			Tc4Blocks.DEEPSLATE_FIRE_INFUSED_STONE, Tc4Blocks.DEEPSLATE_WATER_INFUSED_STONE,
			Tc4Blocks.DEEPSLATE_EARTH_INFUSED_STONE, Tc4Blocks.DEEPSLATE_ORDER_INFUSED_STONE,
			Tc4Blocks.DEEPSLATE_ENTROPY_INFUSED_STONE);
	/** Biome tag to aspect metadata mapping for infused stone generation (0 keeps the random aspect). */
	private static final List<Map.Entry<TagKey<Biome>, Integer>> BIOME_ASPECTS = List.of(
			Map.entry(Tags.Biomes.IS_WATER, 3), Map.entry(BiomeTags.f_207603_, 3),
			Map.entry(BiomeTags.f_207605_, 3), Map.entry(Tags.Biomes.IS_WET, 3),
			Map.entry(Tags.Biomes.IS_HOT, 2), Map.entry(Tags.Biomes.IS_DESERT, 2),
			Map.entry(BiomeTags.f_207612_, 2), Map.entry(BiomeTags.f_207607_, 2),
			Map.entry(Tags.Biomes.IS_DENSE, 5), Map.entry(Tags.Biomes.IS_SNOWY, 5),
			Map.entry(Tags.Biomes.IS_COLD, 5), Map.entry(Tags.Biomes.IS_MUSHROOM, 5),
			Map.entry(Tags.Biomes.IS_CONIFEROUS, 4), Map.entry(BiomeTags.f_207611_, 4),
			Map.entry(Tags.Biomes.IS_SANDY, 4), Map.entry(BiomeTags.f_207604_, 4),
			Map.entry(BiomeTags.f_215816_, 1), Map.entry(BiomeTags.f_207606_, 1),
			Map.entry(BiomeTags.f_207608_, 1), Map.entry(Tags.Biomes.IS_PLAINS, 1),
			Map.entry(Tags.Biomes.IS_DRY, 6), Map.entry(Tags.Biomes.IS_SPARSE, 6),
			Map.entry(Tags.Biomes.IS_SWAMP, 6), Map.entry(Tags.Biomes.IS_WASTELAND, 6),
			Map.entry(BiomeTags.f_207610_, 0), Map.entry(Tags.Biomes.IS_LUSH, 0),
			Map.entry(Tags.Biomes.IS_MAGICAL, 0), Map.entry(BiomeTags.f_215818_, 0),
			Map.entry(Tags.Biomes.IS_SPOOKY, 0), Map.entry(Tags.Biomes.IS_DEAD, 0));

	/**
	 * Construct the ore generation feature.
	 */
	public Tc4OreFeature() {
		super(NoneFeatureConfiguration.f_67815_);
	}

	/**
	 * Place ores in the world.
	 *
	 * <p><strong>Cinnabar:</strong> Makes 18 single-block attempts in the lowest fifth of the
	 * world height.</p>
	 *
	 * <p><strong>Amber:</strong> Makes 20 single-block attempts at near-surface heights
	 * (surface - random 0-24 blocks).</p>
	 *
	 * <p><strong>Infused Stone:</strong> Places 8 veins with aspect determination:
	 * <ul>
	 *   <li>1 in 3 chance for a biome-based aspect</li>
	 *   <li>Vein targets both stone and deepslate variants</li>
	 *   <li>Vein size: 6 blocks</li>
	 * </ul>
	 *
	 * @param context feature placement context
	 * @return true if any ore was placed
	 */
	@Override
	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		WorldGenLevel level = context.m_159774_();
		RandomSource random = context.m_225041_();
		// The volatile map is read once so every placement in this chunk sees the same map, even
		// if install runs concurrently. A null map means stone-layer ores are skipped.
		Map<OriginalOre, BlockState> stone = original;
		// Clearing the low four bits rounds down to the chunk corner, e.g. x = 37 gives 32 and x =
		// -5 gives -16. The random 0-15 offsets then stay inside that chunk.
		int chunkX = context.m_159777_().m_123341_() & ~15, chunkZ = context.m_159777_().m_123343_() & ~15;
		int bottom = level.m_141937_();
		boolean placed = false;
		if (cinnabar) {
			for (int attempt = 0; attempt < 18; attempt++) {
				// Y is the bottom plus a random value below a fifth of the world height. With
				// bottom -64 and height 384 that is -64 to 12.
				BlockPos pos = new BlockPos(chunkX + random.m_188503_(16),
						bottom + random.m_188503_(level.m_141928_() / 5), chunkZ + random.m_188503_(16));
				placed |= replace(level, random, pos, stone == null ? null : stone.get(OriginalOre.CINNABAR),
						Tc4Blocks.DEEPSLATE_CINNABAR_ORE.get());
			}
		}
		if (amber) {
			for (int attempt = 0; attempt < 20; attempt++) {
				int x = chunkX + random.m_188503_(16), z = chunkZ + random.m_188503_(16);
				// Surface from the worldgen heightmap minus 0 to 24, so amber can land on the top
				// block itself or just beneath it.
				BlockPos pos = new BlockPos(x,
						level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z) - random.m_188503_(25), z);
				placed |= replace(level, random, pos, stone == null ? null : stone.get(OriginalOre.AMBER),
						Tc4Blocks.DEEPSLATE_AMBER_BEARING_STONE.get());
			}
		}
		if (infused) {
			for (int vein = 0; vein < 8; vein++) {
				int x = chunkX + random.m_188503_(16), z = chunkZ + random.m_188503_(16);
				// Surface height is measured from the world bottom, e.g. surface 64 with bottom
				// -64 gives 128.
				int surface = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z) - bottom;
				// The bound is at least 5 so very low terrain still gives a valid range. A surface
				// 128 above the bottom gives a start from the bottom up to 122 blocks higher.
				BlockPos pos = new BlockPos(x, bottom + random.m_188503_(Math.max(5, surface - 5)), z);
				// Aspect metadata is 1-6, and INFUSED is indexed with meta - 1.
				int meta = random.m_188503_(6) + 1;
				// One vein in three consults the biome. A null result rerolls a random aspect and
				// an aspect of 0 keeps the one already drawn, so only nonzero biome aspects
				// override.
				if (random.m_188503_(3) == 0) {
					Integer aspect = biomeAspect(level.m_204166_(pos), random);
					if (aspect == null) {
						meta = random.m_188503_(6) + 1;
					} else if (aspect != 0) {
						meta = aspect;
					}
				}
				// Targets are built per vein because the aspect can change per vein. Without the
				// original map only deepslate is replaced.
				ArrayList<OreConfiguration.TargetBlockState> targets = new ArrayList<>(2);
				if (stone != null)
					targets.add(OreConfiguration.m_161021_(STONE, stone.get(OriginalOre.byMetadata(meta))));
				targets.add(OreConfiguration.m_161021_(DEEPSLATE, INFUSED.get(meta - 1).get().m_49966_()));
				// Vein size is 6, shared by both layers.
				OreConfiguration config = new OreConfiguration(targets, 6);
				placed |= f_65731_.m_225028_(config, level, context.m_159775_(), random, pos);
			}
		}
		return placed;
	}

	/**
	 * Replace a block with the given deepslate ore or original stone ore state.
	 *
	 * <p>If the target matches the deepslate ore replaceables, place deepslate ore.
	 * If the target matches the stone ore replaceables, place the provided stone ore state.</p>
	 *
	 * @param level the world generation level
	 * @param random the random source
	 * @param pos block position to replace
	 * @param stoneOre the stone variant ore state, or null to skip stone
	 * @param deepslateOre the deepslate variant ore block
	 * @return true if the block was replaced
	 */
	private static boolean replace(WorldGenLevel level, RandomSource random, BlockPos pos, BlockState stoneOre, Block deepslateOre) {
		// Deepslate is tested first, so a state matching both tags gets the deepslate ore.
		BlockState current = level.m_8055_(pos);
		if (DEEPSLATE.m_213865_(current, random))
			return level.m_7731_(pos, deepslateOre.m_49966_(), 2);
		// A null stone ore leaves stone-replaceable blocks untouched. Any other block, such as
		// air, returns false.
		if (stoneOre != null && STONE.m_213865_(current, random))
			return level.m_7731_(pos, stoneOre, 2);
		return false;
	}

	/**
	 * Determine infused stone aspect based on biome tags.
	 *
	 * <p>Collects the aspects of all matching biome tags and returns one of them at random,
	 * or null if no tags match.</p>
	 *
	 * @param biome the biome holder
	 * @param random the random source
	 * @return aspect metadata (0-6), or null if biome doesn't match any tag
	 */
	private static Integer biomeAspect(Holder<Biome> biome, RandomSource random) {
		// Every matching tag adds its aspect, so a biome tagged both hot and dry yields [2, 6] and
		// each is picked half the time. Duplicate aspects from several tags weigh that aspect
		// more.
		ArrayList<Integer> aspects = new ArrayList<>();
		for (Map.Entry<TagKey<Biome>, Integer> entry : BIOME_ASPECTS)
			if (biome.m_203656_(entry.getKey()))
				aspects.add(entry.getValue());
		// Returns null only when no tag matched. A match on a 0 entry can still return 0.
		return aspects.isEmpty() ? null : aspects.get(random.m_188503_(aspects.size()));
	}
}
