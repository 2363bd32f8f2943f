/*
 * Runs an opt-in client test, enabled only by the tc4modern.modernScannerSmokeTest system
 * property, that creates a new creative peaceful world and scans a block, a dropped item and an
 * entity by holding a key mapping for a fixed number of ticks. It then reloads the world and
 * checks that scan history and research points persisted. The setup hook registers one probe's
 * tick listener, and tick walks an integer stage from 0 to 13. Checks that touch server state run
 * on the server thread as futures, and their failures surface on the client when joined. Each
 * passed check adds a flag to an ordered proof map, which finish writes as pretty-printed JSON and
 * logs.
 */
package github.com.gengyoubo.tcmodern.tc4.client.testing;

import com.google.gson.GsonBuilder;
import com.mojang.logging.LogUtils;

import github.com.gengyoubo.mfcl.api.LegacyAccessException;
import github.com.gengyoubo.mfcl.api.LegacyObject;
import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.mfcl.api.LegacyStack;
import github.com.gengyoubo.mfcl.api.mla.LegacyMethod;
import github.com.gengyoubo.mfcl.api.mla.LegacyType;
import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.api.scan.AspectValues;
import github.com.gengyoubo.tcmodern.api.scan.ScanKey;
import github.com.gengyoubo.tcmodern.lib.scan.OriginalScanBridge;
import github.com.gengyoubo.tcmodern.lib.scan.ScanAccessors;
import github.com.gengyoubo.tcmodern.lib.scan.ScanResearch;
import github.com.gengyoubo.tcmodern.lib.scan.ScanRules;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.screens.DisconnectedScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.lwjgl.glfw.GLFW;

/**
 * Opt-in end-to-end smoke test for Thaumometer scanning, enabled by the
 * tc4modern.modernScannerSmokeTest system property.
 */
@Mod.EventBusSubscriber(modid = "tc4modern", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModernScannerSmokeProbe {
    /**
     * Fixed scan target, in line with the player that initialize places at (0.5, 80, 0.5) with yaw
     * and pitch reset to 0. It sits inside the air box that initialize clears (x -2..2, y 80..84,
     * z 1..8).
     */
    private static final BlockPos TARGET = new BlockPos(0, 81, 4);
    /**
     * The block key is scanned twice, first for the reward and then to show a repeat adds nothing.
     * initialize also uses it for the rollback check.
     */
    private static final ScanKey BLOCK = ScanKey.block("minecraft:deepslate");
    private static final ScanKey ITEM = ScanKey.item("minecraft:copper_ingot");
    /**
     * The item and entity keys are checked on the client by registry id near TARGET, and on the
     * server through ScanResearch.scanned.
     */
    private static final ScanKey ENTITY = ScanKey.entity("minecraft:axolotl");

    /**
     * Fixed when the probe is constructed during setup, so the six-minute budget also covers
     * reaching the title screen.
     */
    private final long deadline = System.nanoTime() + TimeUnit.MINUTES.toNanos(6L);
    /**
     * Insertion order is kept so the JSON lists the checks in the order they passed, followed by
     * status and, on failure, the failure text.
     */
    private final Map<String, Object> proof = new LinkedHashMap<>();
    /**
     * Values 0 to 13 drive the flow in tick, and 99 marks the run finished so later ticks return
     * at once.
     */
    private int stage;
    /**
     * Counts ticks inside the timed stages. It is reset to 0 before each hold, and after leaving
     * the world.
     */
    private int frames;
    /**
     * The terra pool read right after the first block scan, used as the baseline for the repeat
     * and reload checks.
     */
    private int firstPool;
    /**
     * Starts at -1 so that stage 0 is logged on the first END tick.
     */
    private int loggedStage = -1;
    /**
     * Folder name built with a timestamp, so each run creates a new world, and reused to reopen
     * that same world at stage 11.
     */
    private String world;
    /**
     * The most recent server-thread future. Each tick inspects it, so a failure ends the run even
     * while a stage is still waiting on other conditions.
     */
    private CompletableFuture<?> pending;

    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        // Boolean.getBoolean is true only when the property exists and equals "true", ignoring
        // case. Otherwise no listener is added and the probe never exists.
        if (!Boolean.getBoolean("tc4modern.modernScannerSmokeTest")) {
            return;
        }
        // Registration is deferred through enqueueWork. Each setup event builds exactly one probe
        // and subscribes its instance method to the Forge bus.
        event.enqueueWork(() -> {
            ModernScannerSmokeProbe probe = new ModernScannerSmokeProbe();
            MinecraftForge.EVENT_BUS.addListener(probe::tick);
        });
    }

    /**
     * Acts once per client tick, in the END phase. The checks before the stage chain end the run
     * on a disconnect screen or when the deadline has passed.
     */
    private void tick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END || stage == 99) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        try {
            if (stage != loggedStage) {
                loggedStage = stage;
                LogUtils.getLogger().info("TC4_MODERN_SCANNER_SMOKE_STAGE: {}", stage);
            }
            require(!(mc.f_91080_ instanceof DisconnectedScreen), "Disconnected at stage " + stage);
            require(System.nanoTime() < deadline,
                    "Timed out at stage " + stage + ", screen=" + (mc.f_91080_ == null ? "none" : mc.f_91080_.getClass().getSimpleName()));
            // join on an exceptionally completed future throws CompletionException. The catch
            // below turns that into a FAIL, carrying the message from the server-side require.
            if (pending != null && pending.isCompletedExceptionally()) {
                pending.join();
            }
            // Screenshot taken on the tenth tick of the first held scan, with a callback that
            // discards the message.
            if (stage == 3 && frames == 10) {
                Screenshot.m_92295_(mc.f_91069_, "tc4modern-original-scanner.png", mc.m_91385_(), message -> {
                });
            }

            // Stage 0 waits for the title screen with m_91265_ returning null. It then adjusts
            // options and creates the world with seed 42 and a world preset.
            if (stage == 0 && mc.f_91080_ instanceof TitleScreen && mc.m_91265_() == null) {
                GLFW.glfwHideWindow(mc.m_91268_().m_85439_());
                mc.f_91066_.f_92126_ = false;
                mc.f_91066_.m_231984_().m_231514_(2);
                world = "tc4modern-scanner-smoke-" + System.currentTimeMillis();
                mc.m_231466_().m_233157_(world, new LevelSettings("TC4 modern scans", GameType.CREATIVE, false,
                        Difficulty.PEACEFUL, true, new GameRules(), WorldDataConfiguration.f_244649_), new WorldOptions(42L, false, false),
                        access -> access.m_175515_(Registries.f_256729_).m_246971_(WorldPresets.f_226438_).m_203334_().m_247748_());
                stage = 1;
            } else if (stage == 1 && ready(mc)) {
                proof.put("initialWorldLogin", true);
                pending = server(mc, () -> {
                    initialize(player(mc));
                    return true;
                });
                stage = 2;
            } else if (stage == 2 && pending.isDone() && ready(mc) && mc.f_91074_.m_20186_() > 79.0D && target(mc, BLOCK)) {
                pending.join();
                hold(mc);
                frames = 0;
                stage = 3;
            } else if (stage == 3 && ++frames >= 40) {
                release(mc);
                pending = server(mc, () -> {
                    ServerPlayer player = player(mc);
                    require(ScanResearch.scanned(player, BLOCK), "Held block scan was not recorded");
                    // Any terra gain from this single scan proves a reward. Its exact amount
                    // becomes the reference value.
                    firstPool = pool(player, "terra");
                    require(firstPool > 0, "Scan did not award original research points");
                    return true;
                });
                stage = 4;
            } else if (stage == 4 && pending.isDone()) {
                pending.join();
                proof.put("heldBlockScanAndOriginalReward", true);
                hold(mc);
                frames = 0;
                stage = 5;
            } else if (stage == 5 && ++frames >= 35) {
                release(mc);
                pending = server(mc, () -> {
                    require(pool(player(mc), "terra") == firstPool, "Repeat scan awarded duplicate points");
                    prepareItem(player(mc));
                    return true;
                });
                stage = 6;
            } else if (stage == 6 && pending.isDone() && target(mc, ITEM)) {
                pending.join();
                proof.put("repeatScanNoDuplicatePoints", true);
                hold(mc);
                frames = 0;
                stage = 7;
            } else if (stage == 7 && ++frames >= 40) {
                release(mc);
                pending = server(mc, () -> {
                    require(ScanResearch.scanned(player(mc), ITEM), "Modern dropped item was not scanned");
                    prepareEntity(player(mc));
                    return true;
                });
                stage = 8;
            } else if (stage == 8 && pending.isDone() && target(mc, ENTITY)) {
                pending.join();
                proof.put("modernDroppedItemScan", true);
                hold(mc);
                frames = 0;
                stage = 9;
            } else if (stage == 9 && ++frames >= 40) {
                release(mc);
                pending = server(mc, () -> {
                    require(ScanResearch.scanned(player(mc), ENTITY), "Modern entity was not scanned");
                    return true;
                });
                stage = 10;
            } else if (stage == 10 && pending.isDone()) {
                pending.join();
                proof.put("modernEntityScan", true);
                mc.f_91073_.m_7462_();
                mc.m_91399_();
                stage = 11;
                frames = 0;
            } else if (stage == 11 && mc.m_91092_() == null && ++frames > 20) {
                mc.m_231466_().m_233133_(mc.f_91080_, world);
                stage = 12;
            } else if (stage == 12 && ready(mc)) {
                pending = server(mc, () -> {
                    ServerPlayer player = player(mc);
                    // All three keys must still be recorded, and the terra pool must equal the
                    // first-scan baseline, after the save and reload.
                    require(ScanResearch.scanned(player, BLOCK) && ScanResearch.scanned(player, ITEM)
                            && ScanResearch.scanned(player, ENTITY), "Scan history lost after reload");
                    require(pool(player, "terra") == firstPool, "Original research points lost after reload");
                    return true;
                });
                stage = 13;
            } else if (stage == 13 && pending.isDone()) {
                pending.join();
                proof.put("historyAndOriginalPointsPersistAfterReload", true);
                finish(mc, null);
            }
        } catch (Exception | AssertionError failure) {
            finish(mc, failure);
        }
    }

    /**
     * Runs on the server thread through server(). It checks rule inheritance and missing aspects,
     * then rejection, rollback and reference expiry in the legacy runtime. Last, it builds the
     * scan arena and confirms the legacy target search sees stone, then the test block, but not
     * through a wall.
     */
    private void initialize(ServerPlayer player) {
        LegacyRuntime api = TcModernApi.runtime().orElseThrow();
        Map<ScanKey, AspectValues> rules = ScanRules.server();
        // A missing rule makes get return null, and calling equals on it throws. That
        // NullPointerException is reported as a failure like a failed require.
        require(rules.get(ScanKey.block("minecraft:deepslate_iron_ore")).equals(
                rules.get(ScanKey.block("minecraft:iron_ore"))), "Deepslate ore inheritance differs");
        require(rules.get(ScanKey.block("minecraft:cut_copper_stairs")).equals(
                rules.get(ScanKey.block("minecraft:copper_block"))), "Copper stair inheritance differs");
        proof.put("mainBlockAndOreInheritance", true);

        require(!rules.containsKey(ScanKey.entity("minecraft:marker"))
                && !rules.containsKey(ScanKey.item("minecraft:debug_stick")), "Unassigned content received fallback aspects");
        proof.put("unassignedContentHasNoAspects", true);

        ScanKey blocked = ScanKey.block("minecraft:sculk");
        // Completing a legacy scan result for sculk must return false and leave no scan history.
        require(!(boolean) api.withPlayer(player, old -> api.accessor(ScanAccessors.Manager.class)
                .complete(old, result(api, blocked), "@")), "Original prerequisite bypassed");
        require(!ScanResearch.scanned(player, blocked), "Rejected scan recorded");
        proof.put("originalPrerequisitesEnforced", true);

        // The callback completes a valid block scan and then throws. withPlayer is expected to
        // surface this as LegacyAccessException. An unchanged pool proves the award was undone,
        // and any other exception type fails the run.
        int before = pool(player, "terra");
        try {
            api.withPlayer(player, old -> {
                api.accessor(ScanAccessors.Manager.class).complete(old, result(api, BLOCK), "@");
                throw new IllegalStateException("expected rollback");
            });
        } catch (LegacyAccessException ignored) {
        }
        require(pool(player, "terra") == before, "Failed player transaction leaked points");
        proof.put("failedPlayerTransactionRollsBack", true);

        // The player object is captured inside one withPlayer call. Using it afterwards must throw
        // LegacyAccessException.
        AtomicReference<LegacyObject> borrowed = new AtomicReference<>();
        api.withPlayer(player, old -> {
            borrowed.set(old);
            return true;
        });
        boolean expired = false;
        try {
            api.accessor(ScanAccessors.Entity.class, borrowed.get()).world();
        } catch (LegacyAccessException expected) {
            expired = true;
        }
        require(expired, "Player reference escaped callback scope");
        proof.put("borrowedPlayerExpires", true);

        // Places the player, resets the view and lays a floor block at y 79 under the player. The
        // box in front is cleared so only the blocks placed next are on the line of sight.
        player.m_6021_(0.5D, 80.0D, 0.5D);
        player.m_146922_(0.0F);
        player.m_146926_(0.0F);
        player.m_284548_().m_46597_(new BlockPos(0, 79, 0), Blocks.f_50069_.m_49966_());
        for (BlockPos pos : BlockPos.m_121976_(-2, 80, 1, 2, 84, 8)) {
            player.m_284548_().m_46597_(pos, Blocks.f_50016_.m_49966_());
        }
        // The legacy thaumometer stack is converted to a host ItemStack through the
        // mfcl:item_stack mapping. orElseThrow fails the run if no mapping exists, and the result
        // goes in the main hand.
        ItemStack scanner = api.mappings().toHost("mfcl:item_stack",
                api.stack(new LegacyStack("Thaumcraft:ItemThaumometer", 0, 1, "")), ItemStack.class).orElseThrow();
        player.m_21008_(InteractionHand.MAIN_HAND, scanner);

        player.m_284548_().m_46597_(TARGET, Blocks.f_50069_.m_49966_());
        require(originalTarget(player, ScanKey.block("minecraft:stone")),
                "Original TC4 did not recognize stone");

        player.m_284548_().m_46597_(TARGET, Blocks.f_152550_.m_49966_());
        require(originalTarget(player, BLOCK),
                "Original TC4 did not recognize modern block");

        // A block at z 2 sits between the player and TARGET, so the legacy search must not return
        // the block behind it. The block is removed again before the run continues.
        player.m_284548_().m_46597_(new BlockPos(0, 81, 2), Blocks.f_50069_.m_49966_());
        require(!originalTarget(player, BLOCK),
                "Original target search accepted a block behind a wall");
        player.m_284548_().m_46597_(new BlockPos(0, 81, 2), Blocks.f_50016_.m_49966_());
        proof.put("occlusionAndOriginalPath", true);
    }

    /**
     * Marks as discovered every aspect tag used anywhere in the server rules, plus eight listed
     * tags, skipping names that find does not resolve. It then clears TARGET and spawns 64 copper
     * ingots at its centre, with zero velocity.
     */
    private void prepareItem(ServerPlayer player) {
        LegacyRuntime api = TcModernApi.runtime().orElseThrow();
        api.withPlayer(player, old -> {
            Knowledge knowledge = knowledge(api);
            ScanAccessors.AspectLookup types = api.accessor(ScanAccessors.AspectLookup.class);
            HashSet<String> tags = new HashSet<>();
            ScanRules.server().values().forEach(values -> tags.addAll(values.amounts().keySet()));
            tags.addAll(List.of("vacuos", "vitreus", "victus", "mortuus", "spiritus", "potentia", "motus", "tenebrae"));
            for (String tag : tags) {
                LegacyObject aspect = types.find(tag);
                if (aspect != null) {
                    knowledge.discover(player.m_36316_().getName(), aspect);
                }
            }
            return true;
        });
        player.m_284548_().m_46597_(TARGET, Blocks.f_50016_.m_49966_());
        ItemEntity item = new ItemEntity(player.m_284548_(), 0.5D, 81.3D, 4.5D, new ItemStack(Items.f_151052_, 64));
        item.m_20242_(true);
        item.m_20334_(0.0D, 0.0D, 0.0D);
        item.m_32010_(Short.MAX_VALUE);
        player.m_284548_().m_7967_(item);
    }

    /**
     * Removes item entities within 2 blocks of TARGET so the item no longer competes, then spawns
     * an axolotl at the same point the item used.
     */
    private void prepareEntity(ServerPlayer player) {
        for (ItemEntity entity : player.m_284548_().m_45976_(ItemEntity.class, new AABB(TARGET).m_82400_(2.0D))) {
            entity.m_146870_();
        }
        Axolotl axolotl = EntityType.f_147039_.m_20615_(player.m_284548_());
        axolotl.m_7678_(0.5D, 81.3D, 4.5D, 0.0F, 0.0F);
        axolotl.m_21557_(true);
        axolotl.m_20242_(true);
        player.m_284548_().m_7967_(axolotl);
    }

    /**
     * Follows the legacy chain from the Thaumcraft accessor to the proxy, then to its
     * player-knowledge object, each step wrapped in the interface below.
     */
    private static Knowledge knowledge(LegacyRuntime api) {
        return api.accessor(Knowledge.class, api.accessor(Proxy.class,
                api.accessor(ScanAccessors.Thaumcraft.class).proxy()).knowledge());
    }

    /**
     * The legacy method returns a short, which is widened to int. The read happens inside
     * withPlayer so the legacy player state is bound during the call.
     */
    private static int pool(ServerPlayer player, String tag) {
        LegacyRuntime api = TcModernApi.runtime().orElseThrow();
        return (int) api.withPlayer(player, old -> (int) knowledge(api).pool(player.m_36316_().getName(),
                api.accessor(ScanAccessors.AspectLookup.class).find(tag)));
    }

    /**
     * True only when a player and a level exist and no screen is open.
     */
    private static boolean ready(Minecraft mc) {
        return mc.f_91074_ != null && mc.f_91073_ != null && mc.f_91080_ == null;
    }

    /**
     * Looks up the server-side player matching the client player's id through m_91092_, which is
     * valid only while that server object is present.
     */
    private static ServerPlayer player(Minecraft mc) {
        return mc.m_91092_().m_6846_().m_11259_(mc.f_91074_.m_20148_());
    }

    /**
     * Resets the client player's yaw and pitch on every call, as a side effect. Blocks match by
     * registry id at TARGET. Items and entities match within TARGET grown by 2 blocks in every
     * direction.
     */
    private static boolean target(Minecraft mc, ScanKey key) {
        mc.f_91074_.m_146922_(0.0F);
        mc.f_91074_.m_146926_(0.0F);
        if (key.kind() == ScanKey.Kind.BLOCK) {
            return BuiltInRegistries.f_256975_.m_7981_(mc.f_91073_.m_8055_(TARGET).m_60734_()).toString().equals(key.id());
        }
        AABB box = new AABB(TARGET).m_82400_(2.0D);
        if (key.kind() == ScanKey.Kind.ITEM) {
            return mc.f_91073_.m_45976_(ItemEntity.class, box).stream()
                    .anyMatch(item -> BuiltInRegistries.f_257033_.m_7981_(item.m_32055_().m_41720_()).toString().equals(key.id()));
        }
        return mc.f_91073_.m_45976_(Entity.class, box).stream()
                .anyMatch(entity -> BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_()).toString().equals(key.id()));
    }

    /**
     * Builds a legacy scan result for the key from the bridge's legacy stack. It passes type byte
     * 1, the legacy item id and the stack's metadata.
     */
    private static LegacyObject result(LegacyRuntime api, ScanKey key) {
        LegacyStack source = OriginalScanBridge.stack(key);
        LegacyObject item = api.accessor(ScanAccessors.Stack.class, api.stack(source)).item();
        return api.accessor(ScanAccessors.ResultFactory.class)
                .create((byte) 1, api.accessor(ScanAccessors.Item.class).id(item), source.metadata(), null, "");
    }

    /**
     * Asks the legacy thaumometer for its target in the player's world. It compares only the
     * result id against the key's result, and a null result counts as no match.
     */
    private static boolean originalTarget(ServerPlayer player, ScanKey key) {
        LegacyRuntime api = TcModernApi.runtime().orElseThrow();
        return (boolean) api.withPlayer(player, old -> {
            LegacyObject stack = api.stack(new LegacyStack("Thaumcraft:ItemThaumometer", 0, 1, ""));
            LegacyObject item = api.accessor(ScanAccessors.Stack.class, stack).item();
            LegacyObject scan = api.accessor(ScanAccessors.Thaumometer.class, item)
                    .target(stack, api.accessor(ScanAccessors.Entity.class, old).world(), old, 0);
            return scan != null && api.accessor(ScanAccessors.Result.class, scan).id()
                    == api.accessor(ScanAccessors.Result.class, result(api, key)).id();
        });
    }

    /**
     * hold and release set the pressed state of the same key mapping. finish always releases it.
     */
    private static void hold(Minecraft mc) {
        mc.f_91066_.f_92095_.m_7249_(true);
    }

    private static void release(Minecraft mc) {
        mc.f_91066_.f_92095_.m_7249_(false);
    }

    /**
     * Wraps checked exceptions in IllegalStateException so the returned future completes
     * exceptionally and tick's join rethrows it.
     */
    private static <T> CompletableFuture<T> server(Minecraft mc, Callable<T> action) {
        return mc.m_91092_().m_18691_(() -> {
            try {
                return action.call();
            } catch (Exception failure) {
                throw new IllegalStateException(failure);
            }
        });
    }

    private static void require(boolean success, String message) {
        if (!success) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Stage 99 is set first, so nothing else runs even if the write below throws. When the success
     * call throws there, tick's catch calls finish again with that error.
     */
    private void finish(Minecraft mc, Throwable failure) {
        stage = 99;
        release(mc);
        proof.put("status", failure == null ? "PASS" : "FAIL");
        if (failure != null) {
            proof.put("failure", failure.toString());
            LogUtils.getLogger().error("TC4_MODERN_SCANNER_SMOKE_FAIL", failure);
        }
        try {
            // The report path is resolved under the game directory as
            // logs/tc4modern/modern-scanner-smoke.json. Parent folders are created if absent.
            Path file = mc.f_91069_.toPath().resolve("logs/tc4modern/modern-scanner-smoke.json");
            Files.createDirectories(file.getParent());
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(proof));
        } catch (IOException error) {
            throw new IllegalStateException(error);
        }
        LogUtils.getLogger().info("TC4_MODERN_SCANNER_SMOKE_RESULT: {}", proof);
        // The level is left only if one is still loaded, as happens when a failure occurs before
        // stage 10 closes it.
        if (mc.f_91073_ != null) {
            mc.f_91073_.m_7462_();
            mc.m_91399_();
        }
        mc.m_91395_();
    }

    /**
     * Binds getPlayerKnowledge on the legacy CommonProxy by name and descriptor, returning the
     * legacy knowledge object.
     */
    @LegacyType("thaumcraft.common.CommonProxy")
    public interface Proxy {
        @LegacyMethod(name = "getPlayerKnowledge", descriptor = "()Lthaumcraft/common/lib/research/PlayerKnowledge;")
        LegacyObject knowledge();
    }

    /**
     * Binds the legacy knowledge methods. The pool descriptor returns a short, and discover
     * returns a boolean.
     */
    @LegacyType("thaumcraft.common.lib.research.PlayerKnowledge")
    public interface Knowledge {
        @LegacyMethod(name = "getAspectPoolFor", descriptor = "(Ljava/lang/String;Lthaumcraft/api/aspects/Aspect;)S")
        short pool(String player, LegacyObject aspect);

        @LegacyMethod(name = "addDiscoveredAspect", descriptor = "(Ljava/lang/String;Lthaumcraft/api/aspects/Aspect;)Z")
        boolean discover(String player, LegacyObject aspect);
    }
}
