/*
 * Builds and caches client-side 3D previews of Thaumcraft multiblock structures through a legacy
 * runtime, and tells whether a block state belongs to one of them. partOf resolves every legacy
 * key and metadata pair in PARTS to a BlockState and keeps that lookup until the runtime instance
 * changes. scene and renderBlock both go through cached, which keeps one scene per key in SCENES,
 * rebuilds it when the runtime changes, and after a failed build waits ten seconds before trying
 * again. build lays out the blocks for each structure and, for some of them, runs the legacy wand
 * check through form so the preview shows the formed state. loggedOut closes every cached scene
 * and clears both caches.
 */
package github.com.gengyoubo.tcmodern.tc4.client;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.logging.LogUtils;
import com.mojang.math.Axis;

import github.com.gengyoubo.mfcl.api.LegacyObject;
import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.mfcl.api.LegacyScene;
import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.api.aspect.TcAspectAccessors;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "tc4modern", value = Dist.CLIENT)
public final class FormedStructures {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Prefix joined to legacy block names to make the keys the runtime resolves.
     */
    private static final String TC = "Thaumcraft:";
    /**
     * Ten seconds in nanoseconds, compared against System.nanoTime when deciding whether a failed
     * build may be retried.
     */
    private static final long RETRY_NANOS = 10_000_000_000L;
    /**
     * Structure id to legacy key to the metadata values counted as parts; insertion order matters
     * because when two ids resolve to the same BlockState, putIfAbsent in partOf keeps the one
     * inserted first.
     */
    private static final Map<String, Map<String, List<Integer>>> PARTS = new LinkedHashMap<>();
    /**
     * Keyed by structure id for scene and by "key@metadata" for renderBlock, so both kinds of
     * preview share one cache.
     */
    private static final Map<String, Entry> SCENES = new HashMap<>();
    /**
     * Lookup built for partRuntime; null means partOf must rebuild it on its next call.
     */
    private static Map<BlockState, String> partStates;
    private static LegacyRuntime partRuntime;

    static {
        PARTS.put("research_table", Map.of(TC + "blockTable", List.of(2, 3, 4, 5, 6, 7, 8, 9)));
        PARTS.put("infusion_altar", Map.of(TC + "blockStoneDevice", List.of(3, 4)));
        PARTS.put("infernal_furnace", Map.of(TC + "blockArcaneFurnace", List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15)));
        PARTS.put("advanced_alchemy_furnace", Map.of(TC + "blockAlchemyFurnace", List.of(0, 1, 2, 3, 4)));
        PARTS.put("thaumatorium", Map.of(TC + "blockMetalDevice", List.of(10, 11)));
        PARTS.put("node_jar", Map.of(TC + "blockJar", List.of(2)));
    }

    /**
     * A non-null scene means a finished build with retryAt 0; a null scene means the last build
     * failed and retryAt is the nanoTime before which no retry happens.
     */
    private record Entry(LegacyRuntime runtime, LegacyScene scene, long retryAt) {}

    private FormedStructures() {}

    public static Optional<String> partOf(BlockState state) {
        Optional<LegacyRuntime> runtime = TcModernApi.runtime().filter(api -> api.supports("host-blocks"));
        if (runtime.isEmpty()) return Optional.empty();
        // The runtime is compared by identity, so a new runtime instance forces a full rebuild
        // even if it resolves the same states.
        if (partStates == null || partRuntime != runtime.get()) {
            Map<BlockState, String> found = new HashMap<>();
            PARTS.forEach((id, blocks) -> blocks.forEach((key, metas) -> metas.forEach(meta -> {
                try {
                    // A failure or an empty result for one key and metadata only skips that pair,
                    // so the other parts still resolve.
                    runtime.get().hostBlock(key, meta, BlockState.class)
                            .ifPresent(block -> found.putIfAbsent(block, id));
                } catch (RuntimeException ignored) {}
            })));
            partStates = Map.copyOf(found);
            partRuntime = runtime.get();
        }
        // States that resolved from no entry give an empty result.
        return Optional.ofNullable(partStates.get(state));
    }

    public static Optional<LegacyScene> scene(String id) {
        // Only ids listed in PARTS reach build, so its default branch is not hit through this
        // path.
        if (!PARTS.containsKey(id)) return Optional.empty();
        return cached(id, (runtime, scene) -> build(runtime, scene, id));
    }

    public static boolean renderBlock(String legacyKey, int metadata,
                                      PoseStack pose, MultiBufferSource buffers,
                                      float yaw, float pitch) {
        // Caches one single-block scene per key and metadata, for example "Thaumcraft:blockJar@2",
        // with the block at the origin.
        Optional<LegacyScene> scene = cached(legacyKey + "@" + metadata,
                (runtime, created) -> created.setBlock(0, 0, 0, legacyKey, metadata));
        // Returns false both when no runtime supports scenes and while a failed build is waiting
        // for its retry time.
        if (scene.isEmpty()) return false;
        try {
            scene.get().render(pose, buffers, Minecraft.m_91087_().m_91296_(), yaw, pitch);
            return true;
        } catch (RuntimeException failure) {
            return false;
        }
    }

    /**
     * Returns a cached scene, or builds a new one with builder; needs a runtime that supports
     * "scenes", otherwise nothing is built or cached.
     */
    private static Optional<LegacyScene> cached(String id,
                                                BiConsumer<LegacyRuntime, LegacyScene> builder) {
        LegacyRuntime runtime = TcModernApi.runtime().filter(api -> api.supports("scenes")).orElse(null);
        if (runtime == null) return Optional.empty();
        Entry entry = SCENES.get(id);
        // With the same runtime, a built scene is reused, and a failed one stays empty until
        // retryAt has passed.
        if (entry != null && entry.runtime() == runtime) {
            if (entry.scene() != null) return Optional.of(entry.scene());
            if (System.nanoTime() < entry.retryAt()) return Optional.empty();
        }
        // Reached for an entry from another runtime or an expired failure; only the first can hold
        // a scene, which is closed before it is replaced.
        if (entry != null && entry.scene() != null) {
            try { entry.scene().close(); } catch (RuntimeException ignored) {}
        }
        LegacyScene scene = null;
        try {
            scene = runtime.scenes().create();
            builder.accept(runtime, scene);
            SCENES.put(id, new Entry(runtime, scene, 0));
            return Optional.of(scene);
        } catch (RuntimeException failure) {
            // A scene that was created but failed in builder is closed so it is not left open.
            if (scene != null) scene.close();
            // Only the first failure for an id is logged, because every later entry exists already
            // until loggedOut clears the map.
            if (entry == null) LOGGER.warn("Cannot build the {} preview", id, failure);
            // A failure at time t blocks new attempts until t plus ten seconds.
            SCENES.put(id, new Entry(runtime, null, System.nanoTime() + RETRY_NANOS));
            return Optional.empty();
        }
    }

    public static boolean render(GuiGraphics graphics, String id, float x, float y, float size,
                                 float maxScale, float yaw, float pitch) {
        Optional<LegacyScene> scene = scene(id);
        Optional<LegacyScene.Bounds> bounds = scene.flatMap(LegacyScene::bounds);
        if (bounds.isEmpty()) return false;
        LegacyScene.Bounds box = bounds.get();
        float diagonal = Mth.m_14116_(box.sizeX() * box.sizeX() + box.sizeY() * box.sizeY()
                + box.sizeZ() * box.sizeZ());
        // The bounding-box diagonal is fitted into size: a 3 by 3 by 3 box has diagonal about
        // 5.196, so size 60 gives about 11.55, unless maxScale is smaller.
        float scale = Math.min(maxScale, size / diagonal);
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        pose.m_252880_(x, y, 200.0F);
        pose.m_85841_(scale, -scale, scale);
        pose.m_252781_(Axis.f_252529_.m_252977_(pitch));
        pose.m_252781_(Axis.f_252436_.m_252977_(yaw));
        // The three values are the negated centre of the bounds; for minX 0 and sizeX 3 the x
        // value is -1.5.
        pose.m_252880_(-(box.minX() + box.sizeX() / 2.0F), -(box.minY() + box.sizeY() / 2.0F),
                -(box.minZ() + box.sizeZ() / 2.0F));
        Lighting.m_166384_();
        RenderSystem.enableDepthTest();
        try {
            scene.get().render(pose, graphics.m_280091_(),
                    Minecraft.m_91087_().m_91296_(), yaw + 180, pitch);
            graphics.m_280262_();
            return true;
        } catch (RuntimeException failure) {
            return false;
        } finally {
            Lighting.m_84931_();
            pose.m_85849_();
        }
    }

    @SubscribeEvent
    public static void loggedOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Every built scene is closed before the map is cleared; failure entries have no scene to
        // close.
        SCENES.values().forEach(entry -> { if (entry.scene() != null) entry.scene().close(); });
        SCENES.clear();
        // Clearing partStates is enough to force a rebuild, since partOf checks it before
        // partRuntime.
        partStates = null;
    }

    /**
     * Fills an empty scene for the given id; any exception, including the default branch's,
     * reaches cached and is stored as a failed build.
     */
    private static void build(LegacyRuntime runtime, LegacyScene scene, String id) {
        switch (id) {
            case "research_table" -> {
                scene.setBlock(0, 0, 0, TC + "blockTable", 5);
                scene.setBlock(1, 0, 0, TC + "blockTable", 8);
            }
            case "infusion_altar" -> {
                // Each string array is one layer from y 0 upward; each string is a z row and each
                // character an x column, and spaces have no legend entry so they stay empty.
                place(scene, Map.of(
                        'b', new Cell(TC + "blockCosmeticSolid", 7),
                        'p', new Cell(TC + "blockStoneDevice", 1),
                        's', new Cell(TC + "blockCosmeticSolid", 6),
                        'm', new Cell(TC + "blockStoneDevice", 2)),
                        new String[]{"b b", " p ", "b b"},
                        new String[]{"s s", "   ", "s s"},
                        new String[]{"   ", " m ", "   "});
                form(runtime, scene, (wand, world, x, y, z) -> {
                    if (!wand.fitsInfusionAltar(world, x, y, z)) return false;
                    wand.formInfusionAltar(world, x, y, z);
                    return true;
                });
            }
            case "infernal_furnace" -> {
                place(scene, Map.of(
                        'N', new Cell("minecraft:nether_brick", 0),
                        'O', new Cell("minecraft:obsidian", 0),
                        'L', new Cell("minecraft:lava", 0),
                        'B', new Cell("minecraft:iron_bars", 0)),
                        new String[]{"NON", "OOO", "NON"},
                        new String[]{"NON", "OLO", "NBN"},
                        new String[]{"NON", "O O", "NON"});
                form(runtime, scene, (wand, world, x, y, z) -> {
                    if (!wand.fitsInfernalFurnace(world, x, y, z)) return false;
                    wand.formInfernalFurnace(world, x, y, z);
                    return true;
                });
            }
            case "advanced_alchemy_furnace" -> {
                // Bottom layer: centre metadata 0, corners 4, edges 1; the layer above skips the
                // centre and uses 2 on corners and 3 on edges, so x 0, z 2 gets 4 then 2, and x 1,
                // z 0 gets 1 then 3.
                for (int x = 0; x < 3; x++) {
                    for (int z = 0; z < 3; z++) {
                        boolean corner = x != 1 && z != 1;
                        boolean centre = x == 1 && z == 1;
                        scene.setBlock(x, 0, z, TC + "blockAlchemyFurnace",
                                centre ? 0 : corner ? 4 : 1);
                        if (!centre) scene.setBlock(x, 1, z, TC + "blockAlchemyFurnace",
                                corner ? 2 : 3);
                    }
                }
            }
            case "thaumatorium" -> {
                scene.setBlock(0, 0, 0, TC + "blockMetalDevice", 0);
                scene.setBlock(0, 1, 0, TC + "blockMetalDevice", 10);
                scene.setBlock(0, 2, 0, TC + "blockMetalDevice", 11);
                // The tile is read at (0, 1, 0), the block set with metadata 10; a missing tile
                // throws so the build fails instead of showing an unset preview.
                scene.withWorld(world -> {
                    LegacyObject tile = runtime.accessor(FormedAccessors.World.class, world)
                            .tile(0, 1, 0);
                    if (tile == null) {
                        throw new IllegalStateException("The thaumatorium has no original tile");
                    }
                    runtime.accessor(FormedAccessors.Thaumatorium.class, tile)
                            .facing(runtime.accessor(FormedAccessors.Directions.class).of(3));
                    return null;
                });
            }
            case "node_jar" -> {
                // Three glass layers with blockAiry at (1, 1, 1) inside them, then a slab layer at
                // y 3.
                place(scene, Map.of(
                        'G', new Cell("minecraft:glass", 0),
                        'X', new Cell(TC + "blockAiry", 0),
                        'S', new Cell("minecraft:wooden_slab", 0)),
                        new String[]{"GGG", "GGG", "GGG"},
                        new String[]{"GGG", "GXG", "GGG"},
                        new String[]{"GGG", "GGG", "GGG"},
                        new String[]{"SSS", "SSS", "SSS"});
                scene.withWorld(world -> {
                    LegacyObject node = runtime.accessor(FormedAccessors.World.class, world)
                            .tile(1, 1, 1);
                    if (node == null) {
                        throw new IllegalStateException("The aura node has no original tile");
                    }
                    LegacyObject aspects = runtime.accessor(FormedAccessors.AspectsFactory.class)
                            .create();
                    FormedAccessors.Aspects list = runtime.accessor(FormedAccessors.Aspects.class,
                            aspects);
                    TcAspectAccessors.AspectLookup lookup = runtime
                            .accessor(TcAspectAccessors.AspectLookup.class);
                    // Each of the six tags is added with amount 20 to one list, which is then
                    // given to the node tile before the wand check runs.
                    for (String tag : List.of("aer", "ignis", "aqua", "terra", "ordo", "perditio")) {
                        list.add(lookup.find(tag), 20);
                    }
                    runtime.accessor(FormedAccessors.Node.class, node).aspects(aspects);
                    return null;
                });
                form(runtime, scene, (wand, world, x, y, z) -> {
                    if (!wand.fitsNodeJar(world, x, y, z)) return false;
                    wand.formNodeJar(world, x, y, z);
                    return true;
                });
            }
            default -> throw new IllegalArgumentException("Unknown multiblock " + id);
        }
    }

    private record Cell(String key, int metadata) {}

    @FunctionalInterface
    private interface Former {
        /**
         * Returns true only after the check has accepted the anchor and the structure has been
         * formed there.
         */
        boolean tryAt(FormedAccessors.Wand wand, LegacyObject world, int x, int y, int z);
    }

    private static void place(LegacyScene scene, Map<Character, Cell> legend, String[]... layers) {
        for (int y = 0; y < layers.length; y++) {
            String[] rows = layers[y];
            for (int z = 0; z < rows.length; z++) {
                for (int x = 0; x < rows[z].length(); x++) {
                    Cell cell = legend.get(rows[z].charAt(x));
                    // Characters missing from the legend are skipped, leaving that cell empty.
                    if (cell != null) scene.setBlock(x, y, z, cell.key(), cell.metadata());
                }
            }
        }
    }

    private static void form(LegacyRuntime runtime, LegacyScene scene, Former former) {
        // Try every anchor within three blocks until the original wand check accepts one.
        boolean formed = scene.withWorld(world -> {
            FormedAccessors.Wand wand = runtime.accessor(FormedAccessors.Wand.class);
            // The loop visits 7 × 7 × 7 = 343 anchors, x outermost and z innermost, and stops at
            // the first one accepted.
            for (int x = -3; x <= 3; x++) {
                for (int y = -3; y <= 3; y++) {
                    for (int z = -3; z <= 3; z++) {
                        if (former.tryAt(wand, world, x, y, z)) return true;
                    }
                }
            }
            return false;
        });
        if (!formed) {
            // Throwing here makes cached record a failed build rather than keep an unformed
            // preview.
            throw new IllegalStateException("The original check rejected the structure");
        }
    }
}
