/*
 * Checks TC4 world generation in three ways: generating the spawn chunks of a new world for a seed
 * and counting the modded blocks found, placing each configured tree or decoration on a flat test
 * level, and calling features and codecs directly. Tests that change the static switches
 * Config.gen*, Tc4VegetationFeature.trees or Tc4OreFeature.cinnabar and amber set them back in a
 * finally block. The test that changes Config calls Tc4ModernWorldgen.install again both after
 * switching off and after restoring. Each test that needs registered blocks and features calls
 * Started.load first.
 */
package github.com.gengyoubo.tcmodern.tc4.world;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.tc4.Started;
import github.com.gengyoubo.tcmodern.tc4.init.Tc4Blocks;
import github.com.gengyoubo.tcmodern.tc4.init.Tc4Features;
import java.util.HashMap;
import java.util.Map;
import legacy.thaumcraft.common.config.Config;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import org.junit.jupiter.api.Test;

class Tc4WorldgenTest {
    /**
     * Builds a level with a noise-based generator for the seed, generates its spawn chunks and
     * tallies blocks for x and z from -32 to 47 and y from -64 to 89. Keys are the block id plus '
     * deep' below y 0 or ' high' from y 0 up, so a cinnabar ore at y -10 counts under
     * 'tc4modern:deepslate_cinnabar_ore deep'.
     */
    private static Map<String, Integer> spawnChunks(long seed) {
        ServerLevel level = new ServerLevel(null, new NoiseBasedChunkGenerator(), RegistryAccess.BUILTIN, new RecipeManager(), RandomSource.m_216335_(seed), seed);
        level.generateSpawnChunks();
        Map<String, Integer> found = new HashMap<>();
        for (int x = -32; x < 48; x++) for (int z = -32; z < 48; z++) for (int y = -64; y < 90; y++) {
            BlockPos pos = new BlockPos(x, y, z);
            String id = BuiltInRegistries.f_256975_.m_7981_(level.m_8055_(pos).m_60734_()).toString();
            // Blocks outside the minecraft namespace are always counted, minecraft ones only when
            // a block entity sits at that position.
            if (!id.startsWith("minecraft:") || level.m_7702_(pos) != null) found.merge(id + (y < 0 ? " deep" : " high"), 1, Integer::sum);
            // Spawners and chests are also counted once each under the extra key 'entity'.
            if (level.m_7702_(pos) instanceof SpawnerBlockEntity || level.m_7702_(pos) instanceof ChestBlockEntity) found.merge("entity", 1, Integer::sum);
        }
        return found;
    }

    @Test
    void aNewNormalWorldsSpawnChunksHoldTheOresTreesAndCinderpearlUnlessSwitchedOff() {
        Started.load();
        Map<String, Integer> found = spawnChunks(27); // forest, badlands, taiga, snowy plains at spawn
        // These three must appear below y 0 and nowhere above it.
        for (String ore : new String[] {"deepslate_cinnabar_ore", "deepslate_air_infused_stone", "deepslate_entropy_infused_stone"}) {
            assertTrue(found.containsKey("tc4modern:" + ore + " deep"), ore);
            assertFalse(found.containsKey("tc4modern:" + ore + " high"), ore);
        }
        assertTrue(found.get("mfcl:thaumcraft/block_custom_ore high") > 100); // amber (surface - 0..24) lies in stone alone here
        assertNull(found.get("mfcl:thaumcraft/block_custom_ore deep"));
        assertTrue(found.containsKey("mfcl:thaumcraft/block_magical_log high"));
        assertEquals(2, found.get("entity")); // the greatwood's spider nest: spawner and chest
        assertTrue(spawnChunks(26).containsKey("mfcl:thaumcraft/block_custom_plant high")); // cinderpearl in its desert
        // With all four switches off, install must run again before the next world; the expected
        // empty map means no modded block and no block entity at all in the scanned area.
        Config.genCinnabar = Config.genAmber = Config.genInfusedStone = Config.genTrees = false;
        try {
            Tc4ModernWorldgen.install(TcModernApi.runtime().orElseThrow());
            assertEquals(Map.of(), spawnChunks(27));
        } finally {
            Config.genCinnabar = Config.genAmber = Config.genInfusedStone = Config.genTrees = true;
            // Reinstalling after restoring the switches keeps later tests on the default setup.
            Tc4ModernWorldgen.install(TcModernApi.runtime().orElseThrow());
        }
    }

    /**
     * The generator generates nothing and answers the given biome at every position, so the only
     * blocks set are the layer of top at y 63 over x and z from -16 to 31; features placed at y 64
     * stand right on it.
     */
    private static ServerLevel flat(Holder<Biome> biome, Block top) {
        ChunkGenerator fixed = new ChunkGenerator() {
            @Override public void generate(ServerLevel level, ChunkPos chunk) {}
            @Override public Holder<Biome> biome(long seed, BlockPos pos) { return biome; }
        };
        ServerLevel level = new ServerLevel(null, fixed, RegistryAccess.BUILTIN, new RecipeManager(), RandomSource.m_216335_(1), 1);
        for (int x = -16; x < 32; x++) for (int z = -16; z < 32; z++) level.m_7731_(new BlockPos(x, 63, z), top.m_49966_(), 2);
        return level;
    }

    private static boolean place(String id, ServerLevel level, BlockPos pos) {
        // The random is always seeded with 7, so each placement is repeatable; the result is
        // whatever the feature's place reports.
        return ConfiguredFeature.load(new ResourceLocation("tc4modern", id)).place(level, null, RandomSource.m_216335_(7), pos);
    }

    @Test
    void eachConfiguredTreeAndDecorationPlacesAtASuitableSpot() {
        Started.load();
        for (String tree : new String[] {"greatwood", "silverwood", "big_magic"}) {
            ServerLevel level = flat(Biomes.PLAIN_SET.get(0), Blocks.f_50440_);
            assertTrue(place(tree, level, new BlockPos(8, 64, 8)), tree);
            // Success alone is not enough: the origin block must no longer be Blocks.f_50016_.
            assertTrue(level.m_8055_(new BlockPos(8, 64, 8)).m_60734_() != Blocks.f_50016_, tree);
        }
        Tc4WorldBlocks blocks = Tc4ModernWorldgen.blocks;
        ServerLevel level = flat(Biomes.PLAIN_SET.get(0), Blocks.f_50440_);
        // A greatwood log next to the target column is what the vishroom needs; without it the
        // next test expects refusal.
        level.m_7731_(new BlockPos(9, 64, 8), blocks.greatwoodLog()[0], 2);
        assertTrue(place("vishroom", level, new BlockPos(8, 70, 8)));
        // Placed from y 70, the vishroom is expected at y 64, just above the layer, not at y 70.
        assertEquals(blocks.vishroom(), level.m_8055_(new BlockPos(8, 64, 8)));
        assertTrue(place("taint_fibres", level, new BlockPos(4, 64, 4)));
        assertEquals(blocks.taintFibres(), level.m_8055_(new BlockPos(4, 64, 4)));
        assertTrue(place("clinging_taint_fibres", level, new BlockPos(2, 64, 2)));
        assertTrue(place("crusted_taint", level, new BlockPos(12, 80, 12)));
        // Likewise crusted taint started at y 80 is expected at y 64.
        assertEquals(blocks.crustedTaint(), level.m_8055_(new BlockPos(12, 64, 12)));
    }

    @Test
    void decorationsRefuseUnsuitableSpots() {
        Started.load();
        ServerLevel level = flat(Biomes.PLAIN_SET.get(0), Blocks.f_50440_);
        assertFalse(place("vishroom", level, new BlockPos(8, 70, 8)), "no log beside");
        // Each message gives the reason the spot is refused; at y 70 nothing lies below the
        // fibres.
        assertFalse(place("taint_fibres", level, new BlockPos(4, 70, 4)), "air below");
        assertFalse(place("clinging_taint_fibres", level, new BlockPos(2, 70, 2)), "nothing solid beside");
        level.m_7731_(new BlockPos(3, 64, 3), Blocks.f_50069_.m_49966_(), 2);
        // Here y 64 holds Blocks.f_50069_, and fibres placed on it at y 65 must be refused.
        assertFalse(place("taint_fibres", level, new BlockPos(3, 65, 3)), "stone is no grass");
    }

    @Test
    void treesNeedSoilAndClearance() {
        Started.load();
        for (String tree : new String[] {"greatwood", "silverwood", "big_magic"}) {
            // A layer of Blocks.f_50069_ instead of Blocks.f_50440_ under the origin must make
            // each tree fail.
            assertFalse(place(tree, flat(Biomes.PLAIN_SET.get(0), Blocks.f_50069_), new BlockPos(8, 64, 8)), tree + " on stone");
            ServerLevel roofed = flat(Biomes.PLAIN_SET.get(0), Blocks.f_50440_);
            // A roof at y 68 over x and z 0 to 15 leaves only y 64 to 67 free above the origin,
            // which must be too little for each tree.
            for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) roofed.m_7731_(new BlockPos(x, 68, z), Blocks.f_50069_.m_49966_(), 2);
            assertFalse(place(tree, roofed, new BlockPos(8, 64, 8)), tree + " under a roof");
        }
    }

    @Test
    void greatwoodAtAMovedOffsetStacksItsSecondTrunkOnTheFirst() {
        Started.load();
        ServerLevel level = flat(Biomes.PLAIN_SET.get(0), Blocks.f_50440_);
        level.m_7731_(new BlockPos(8, 63, 8), Blocks.f_50016_.m_49966_(), 2); // no soil under the origin: the trunk moves to -1,+1
        // greatwood is called directly on a Tc4GenRegion around the origin with random seed 3, not
        // through the configured feature.
        assertTrue(Tc4BranchedTree.greatwood(new Tc4GenRegion(level, new BlockPos(8, 64, 8), Tc4ModernWorldgen.blocks), RandomSource.m_216335_(3), new BlockPos(8, 64, 8), false));
        BlockState upright = Tc4ModernWorldgen.blocks.greatwoodLog()[0];
        // The moved trunk starts at 7,64,9, one block lower in x and one higher in z than the
        // origin.
        assertEquals(upright, level.m_8055_(new BlockPos(7, 64, 9)));
        // Column 9,y,8, the origin shifted by +1 in x only, must hold no upright log anywhere from
        // y 64 to 109.
        for (int y = 64; y < 110; y++) assertNotEquals(upright, level.m_8055_(new BlockPos(9, y, 8)), "y " + y);
    }

    @Test
    void vegetationStaysOutOfFlatWorldsAndWhenSwitchedOff() {
        Started.load();
        ServerLevel level = flat(Biomes.PLAIN_SET.get(1), Blocks.f_50440_);
        // With a FlatLevelSource generator, vegetation must report no success for any of 50 seeds.
        for (long seed = 0; seed < 50; seed++)
            assertFalse(Tc4Features.VEGETATION.get().m_225028_(NoneFeatureConfiguration.f_67816_, level, new FlatLevelSource(), RandomSource.m_216335_(seed), new BlockPos(0, -64, 0)));
        // With trees switched off, even a noise-based generator must give no success for the same
        // 50 seeds; the finally block switches trees back on.
        Tc4VegetationFeature.trees = false;
        try {
            for (long seed = 0; seed < 50; seed++)
                assertFalse(Tc4Features.VEGETATION.get().m_225028_(NoneFeatureConfiguration.f_67816_, level, new NoiseBasedChunkGenerator(), RandomSource.m_216335_(seed), new BlockPos(0, -64, 0)));
        } finally { Tc4VegetationFeature.trees = true; }
    }

    @Test
    void infusedStoneLeansToTheBiomesAspect() {
        Started.load();
        ServerLevel level = flat(Biomes.PLAIN_SET.get(1), Blocks.f_50440_); // forest: terra
        // The area later counted, below y 0 in x and z 0 to 15, is filled with Blocks.f_152550_
        // first.
        for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) for (int y = -64; y < 0; y++) level.m_7731_(new BlockPos(x, y, z), Blocks.f_152550_.m_49966_(), 2);
        // Cinnabar and amber are switched off for the 40 runs so their ores stay out of the
        // counts, and are restored afterwards.
        Tc4OreFeature.cinnabar = Tc4OreFeature.amber = false;
        try {
            for (long seed = 0; seed < 40; seed++) Tc4Features.ORES.get().m_225028_(NoneFeatureConfiguration.f_67816_, level, null, RandomSource.m_216335_(seed), new BlockPos(0, -64, 0));
        } finally { Tc4OreFeature.cinnabar = Tc4OreFeature.amber = true; }
        Map<Block, Integer> counts = new HashMap<>();
        for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) for (int y = -64; y < 0; y++) counts.merge(level.m_8055_(new BlockPos(x, y, z)).m_60734_(), 1, Integer::sum);
        int earth = counts.getOrDefault(Tc4Blocks.DEEPSLATE_EARTH_INFUSED_STONE.get(), 0);
        for (var other : new Block[] {Tc4Blocks.DEEPSLATE_AIR_INFUSED_STONE.get(), Tc4Blocks.DEEPSLATE_FIRE_INFUSED_STONE.get(), Tc4Blocks.DEEPSLATE_WATER_INFUSED_STONE.get()})
            assertTrue(earth > 2 * counts.getOrDefault(other, 0), counts.toString());
    }

    @Test
    void treeConfigCodecHasDefaultsAndRefusesUnknownTrees() {
        // Only tree is given for silverwood, and the decoded config is expected to equal
        // Config(SILVERWOOD, 7, 4).
        Tc4TreeFeature.Config config = Tc4TreeFeature.Config.CODEC.decode(JsonParser.parseString("{\"tree\":\"silverwood\"}"));
        assertEquals(new Tc4TreeFeature.Config(Tc4TreeFeature.Tree.SILVERWOOD, 7, 4), config);
        assertEquals(new Tc4TreeFeature.Config(Tc4TreeFeature.Tree.BIG_MAGIC, 64, 4),
                Tc4TreeFeature.Config.CODEC.decode(JsonParser.parseString("{\"tree\":\"big_magic\",\"min_height\":64,\"random_height\":0}")));
        // An unknown tree name, a missing tree and an unknown decoration each throw
        // JsonParseException.
        assertThrows(JsonParseException.class, () -> Tc4TreeFeature.Config.CODEC.decode(JsonParser.parseString("{\"tree\":\"oak\"}")));
        assertThrows(JsonParseException.class, () -> Tc4TreeFeature.Config.CODEC.decode(JsonParser.parseString("{}")));
        assertThrows(JsonParseException.class, () -> Tc4DecorationFeature.Config.CODEC.decode(JsonParser.parseString("{\"decoration\":\"moss\"}")));
    }
}
