package github.com.gengyoubo.tcmodern.tc4.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;

import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/**
 * TC4: Modern Tree Feature Configuration and Placement.
 *
 * <p>Manages tree type selection and delegates to specialized generators:
 * {@link Tc4BranchedTree} for Greatwood and Big Magic trees, {@link Tc4SilverwoodTree} for Silverwood.</p>
 *
 * <p><strong>Tree Types:</strong></p>
 * <ul>
 *   <li><strong>GREATWOOD:</strong> Greatwood tree</li>
 *   <li><strong>SILVERWOOD:</strong> Silverwood tree using the configured heights</li>
 *   <li><strong>BIG_MAGIC:</strong> Big magic tree</li>
 * </ul>
 *
 * <p><strong>Configuration:</strong></p>
 * <p>Each tree can specify:
 * <ul>
 *   <li>{@link Config#minHeight()} - Minimum trunk height</li>
 *   <li>{@link Config#randomHeight()} - Additional random height range</li>
 * </ul>
 *
 * @see Tc4BranchedTree
 * @see Tc4SilverwoodTree
 * @see FeaturePlaceContext
 */
public final class Tc4TreeFeature extends Feature<Tc4TreeFeature.Config> {
	/**
	 * Configuration for tree generation.
	 *
	 * @param tree the tree type to generate
	 * @param minHeight minimum trunk height
	 * @param randomHeight upper bound (exclusive) of the random extra height
	 */
	public record Config(Tree tree, int minHeight, int randomHeight)
			implements
				FeatureConfiguration {
		/**
		 * Both heights are limited to 1-64. randomHeight must be at least 1 because it becomes an
		 * exclusive random bound. The defaults 7 and 4 match the Silverwood heights used by the
		 * vegetation feature.
		 */
		public static final Codec<Config> CODEC = RecordCodecBuilder
				.create(instance -> instance
						.group(Tree.CODEC.fieldOf("tree").forGetter(Config::tree),
								Codec.intRange(1, 64).optionalFieldOf("min_height", 7)
										.forGetter(Config::minHeight),
								Codec.intRange(1, 64).optionalFieldOf("random_height", 4)
										.forGetter(Config::randomHeight))
						.apply(instance, Config::new));
	}

	public enum Tree implements StringRepresentable {
		GREATWOOD, SILVERWOOD, BIG_MAGIC;

		/**
		 * The codec reads and writes the lowercase names from the method below, e.g. "big_magic".
		 */
		static final Codec<Tree> CODEC = StringRepresentable.m_216439_(Tree::values);

		@Override
		public String m_7912_() {
			// Locale.ROOT keeps the lowercase name independent of the default locale, so the codec
			// names match on any system.
			return name().toLowerCase(Locale.ROOT);
		}
	}

	/**
	 * Construct a tree placement feature.
	 */
	public Tc4TreeFeature() {
		super(Config.CODEC);
	}

	/**
	 * Place a tree in the world.
	 *
	 * <p>Delegates to the appropriate tree generation algorithm based on
	 * the configured {@link Tree} type.</p>
	 *
	 * @param context feature placement context
	 * @return true if tree was successfully placed
	 */
	@Override
	public boolean m_142674_(FeaturePlaceContext<Config> context) {
		// The region takes the blocks snapshot current at placement time, so trees placed before
		// install see the null placeholder.
		Tc4GenRegion region = new Tc4GenRegion(context.m_159774_(), context.m_159777_(), Tc4ModernWorldgen.blocks);
		RandomSource random = context.m_225041_();
		Config config = context.m_159778_();
		// Only SILVERWOOD uses the configured heights; the other two types ignore them. GREATWOOD
		// gets its boolean flag on 1 roll in 8, as in the vegetation feature.
		return switch (config.tree()) {
			case GREATWOOD -> Tc4BranchedTree.greatwood(region, random, context.m_159777_(), random.m_188503_(8) == 0);
			case SILVERWOOD -> Tc4SilverwoodTree.grow(region, random, context.m_159777_(), config.minHeight(),
					config.randomHeight());
			case BIG_MAGIC -> Tc4BranchedTree.bigMagic(region, random, context.m_159777_());
		};
	}
}
