package github.com.gengyoubo.tcmodern.tc4.world;

import com.mojang.logging.LogUtils;

import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.tcmodern.api.world.OriginalOre;
import github.com.gengyoubo.tcmodern.api.world.TcWorldgenAccessors;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

/**
 * TC4: Modern World Generation Installer.
 *
 * <p>Applies the worldgen configuration of the legacy runtime to the ore, vegetation and tree
 * features, and resolves the block states they place.</p>
 *
 * <p><strong>Lifecycle:</strong></p>
 * <ol>
 *   <li>{@link #install(LegacyRuntime)} copies the generation toggles</li>
 *   <li>Captures block state references from {@link Tc4WorldBlocks}</li>
 *   <li>Stores original block state references in {@link Tc4OreFeature#original}</li>
 * </ol>
 *
 * <p><strong>Biome Tags:</strong></p>
 * <ul>
 *   <li>{@link #MAGICAL_FOREST} - {@code tc4modern:magical_forest}</li>
 *   <li>{@link #TAINTED_LAND} - {@code tc4modern:tainted_land}</li>
 *   <li>{@link #EERIE} - {@code tc4modern:eerie}</li>
 * </ul>
 *
 * @see Tc4WorldBlocks
 * @see Tc4OreFeature
 * @see Tc4TreeFeature
 * @see Tc4VegetationFeature
 */
public final class Tc4ModernWorldgen {
    /**
     * Biome tags in the tc4modern namespace. The vegetation feature uses MAGICAL_FOREST and
     * TAINTED_LAND to keep Silverwood out of those biomes.
     */
    public static final TagKey<Biome> MAGICAL_FOREST = biomeTag("magical_forest");
    public static final TagKey<Biome> TAINTED_LAND = biomeTag("tainted_land");
    public static final TagKey<Biome> EERIE = biomeTag("eerie");

    /**
     * Placeholder with every block null until install resolves real states. The tree generators
     * check for null logs and leaves and then place nothing, so trees stay absent if install never
     * ran or resolution failed.
     */
    static volatile Tc4WorldBlocks blocks = new Tc4WorldBlocks(
            null, null, null, null, null, null, null, null, null);

    private Tc4ModernWorldgen() {
    }

    /**
     * Create a biome tag key in the {@code tc4modern} namespace.
     *
     * @param name biome tag identifier name
     * @return TagKey for biome categorization
     */
    private static TagKey<Biome> biomeTag(String name) {
        return TagKey.m_203882_(Registries.f_256952_, ResourceLocation.fromNamespaceAndPath("tc4modern", name));
    }

    /**
     * Install the worldgen layer by reading the configuration and capturing block state references
     * from the runtime.
     *
     * <p>If the runtime does not support resolving the original blocks (MFCL &lt;0.2.3), only
     * deepslate ores and vanilla-block decoration will generate.</p>
     *
     * @param runtime the legacy runtime
     */
    public static void install(LegacyRuntime runtime) {
        // The toggles are copied before the try block, so they take effect even when the runtime
        // cannot resolve blocks.
        TcWorldgenAccessors.Config config = runtime.accessor(TcWorldgenAccessors.Config.class);
        Tc4OreFeature.cinnabar = config.cinnabar();
        Tc4OreFeature.amber = config.amber();
        Tc4OreFeature.infused = config.infused();
        Tc4VegetationFeature.trees = config.trees();
        try {
            // If resolve throws, blocks keeps its previous value. If only hostStates throws,
            // blocks is already updated but original stays as it was, so ores fall back to
            // deepslate-only placement.
            blocks = Tc4WorldBlocks.resolve(runtime);
            Tc4OreFeature.original = OriginalOre.hostStates(runtime, BlockState.class);
        } catch (UnsupportedOperationException older) {
            LogUtils.getLogger().warn("TC4: Modern needs MFCL 0.2.3+ to generate original blocks; "
                    + "only deepslate ores and vanilla-block decoration will generate.");
        }
    }
}
