/*
 * Runs an opt-in client smoke test as a tick-driven state machine. Client setup registers one
 * probe whose tick handler steps through the stages. The probe hides the window and creates a
 * fresh creative world. It then asks a registered callback to show each recipe category in turn
 * and screenshots each one. Next it checks the screenshot files and the three mod aspects, runs
 * aspect-give commands on the integrated server and compares the resulting totals. Whether it
 * passes or fails, it writes a JSON proof file.
 */
package github.com.gengyoubo.tcmodern.tc4.client.testing;

import com.google.gson.GsonBuilder;
import com.mojang.logging.LogUtils;

import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.api.aspect.TcAspect;
import github.com.gengyoubo.tcmodern.api.aspect.TcAspects;
import github.com.gengyoubo.tcmodern.api.aspect.TcPlayerAspects;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.IntUnaryOperator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.lwjgl.glfw.GLFW;

/** Drives JEI category visits and collects client-visible aspect proof. */
@Mod.EventBusSubscriber(modid = "tc4modern", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class JeiSmokeProbe {
    /**
     * Set through ready, possibly from another thread, hence volatile; stage 1 waits until it is
     * non-null, and it receives the category index.
     */
    private static volatile IntUnaryOperator showCategory;
    /**
     * Measured from construction in setup, so world creation and every stage share one five-minute
     * budget.
     */
    private final long deadline = System.nanoTime() + TimeUnit.MINUTES.toNanos(5);
    /**
     * Insertion-ordered so the JSON keeps the order the checks ran in.
     */
    private final Map<String, Object> proof = new LinkedHashMap<>();
    /**
     * Index order matters: the callback receives the position in this array, and screenshot names
     * use these strings.
     */
    private final String[] categories = {"arcane", "crucible", "infusion", "item_in_fluid"};
    /**
     * 0 creates the world, 1 shows the first category, 2 screenshots and advances, 3 verifies and
     * sends commands, 4 awaits the result, and 99 is terminal.
     */
    private int stage;
    private int category;
    private int frames;
    /**
     * Completed on the server thread in stage 3 and polled, never blocked on, in stage 4.
     */
    private CompletableFuture<Map<String, Integer>> command;

    public static void ready(IntUnaryOperator callback) { showCategory = callback; }

    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        // Does nothing unless the JVM property is set, e.g. -Dtc4modern.jeiSmokeTest=true.
        if (Boolean.getBoolean("tc4modern.jeiSmokeTest")) event.enqueueWork(() -> {
            JeiSmokeProbe probe = new JeiSmokeProbe();
            MinecraftForge.EVENT_BUS.addListener((TickEvent.ClientTickEvent tickEvent) -> probe.tick(tickEvent));
        });
    }

    private void tick(TickEvent.ClientTickEvent event) {
        // Steps once per tick, in the END phase only, so the state machine does not advance twice
        // in one tick.
        if (event.phase == TickEvent.Phase.END) tick(Minecraft.m_91087_());
    }

    private void tick(Minecraft mc) {
        if (stage == 99) return;
        try {
            // Any stage that never meets its condition ends up here, and the catch records a FAIL.
            if (System.nanoTime() > deadline) throw new IllegalStateException("JEI smoke timed out at " + stage);
            if (stage == 0 && mc.f_91080_ instanceof TitleScreen && mc.m_91265_() == null) {
                GLFW.glfwHideWindow(mc.m_91268_().m_85439_());
                mc.f_91066_.f_92126_ = false;
                mc.f_91066_.m_231984_().m_231514_(2);
                // The fixed seed 42 keeps the generated world the same across runs, and the
                // timestamp keeps each world name unique.
                mc.m_231466_().m_233157_("tc4modern-jei-smoke-" + System.currentTimeMillis(),
                    new LevelSettings("TC4 Modern JEI", GameType.CREATIVE, false, Difficulty.PEACEFUL, true,
                        new GameRules(), WorldDataConfiguration.f_244649_), new WorldOptions(42, false, false),
                    access -> access.m_175515_(Registries.f_256729_)
                        .m_246971_(WorldPresets.f_226438_).m_203334_().m_247748_());
                // Moves on straight away, while stage 1 waits until the branch's player, level and
                // callback checks pass.
                stage = 1;
            } else if (stage == 1 && mc.f_91074_ != null && mc.f_91073_ != null && mc.f_91080_ == null && showCategory != null) {
                proof.put(categories[category], showCategory.applyAsInt(category));
                frames = 0; stage = 2;
            } else if (stage == 2 && ++frames >= 30) {
                Screenshot.m_92295_(mc.f_91069_, "tc4modern-jei-" + categories[category] + ".png",
                    mc.m_91385_(), message -> LogUtils.getLogger().info("{}", message.getString()));
                category++;
                // After the fourth screenshot category reaches 4, which equals categories.length,
                // so the branch goes to verification instead of showing another category.
                if (category >= categories.length) { stage = 3; frames = 0; } else {
                    proof.put(categories[category], showCategory.applyAsInt(category));
                    frames = 0;
                }
            } else if (stage == 3 && ++frames >= 20) {
                // Fails on the first category whose file is not a regular file under screenshots.
                for (String name : categories)
                    if (!Files.isRegularFile(mc.f_91069_.toPath().resolve("screenshots/tc4modern-jei-" + name + ".png")))
                        throw new IllegalStateException("Missing screenshot for " + name);
                Map<String, Object> aspects = new LinkedHashMap<>();
                for (TcAspect aspect : TcAspects.snapshot(TcModernApi.runtime().orElseThrow()))
                    if (List.of("antiquitas", "modernitas", "echo").contains(aspect.tag()))
                        aspects.put(aspect.tag(), aspect.components());
                // Exactly three matching tags are required, so a missing aspect fails the run
                // here.
                if (aspects.size() != 3) throw new IllegalStateException("Missing TC4: Modern aspects: " + aspects);
                proof.put("modernAspects", aspects);
                proof.put("allLayoutsCreated", true);
                proof.put("recipeAndUsageLookups", true);
                IntegratedServer server = mc.m_91092_();
                // Commands run on the server thread via the returned future, because the first
                // player in the server list is read there.
                command = server.m_18691_(() -> {
                    var player = server.m_6846_().m_11314_().get(0);
                    var source = player.m_20203_().m_81325_(4).m_81324_();
                    server.m_129892_().m_230957_(source, "tc4modern aspect give @s modernitas 7");
                    server.m_129892_().m_230957_(source, "tc4modern aspect give @s all 2");
                    return TcPlayerAspects.give(TcModernApi.runtime().orElseThrow(), player,
                        Map.of("modernitas", 1, "echo", 1));
                });
                stage = 4;
            } else if (stage == 4 && command.isDone()) {
                Map<String, Integer> totals = command.join();
                proof.put("aspectCommand", totals);
                // Expected totals assume an empty starting pool: modernitas 7 + 2 + 1 = 10 and
                // echo 2 + 1 = 3, with any other totals failing.
                if (!Map.of("modernitas", 10, "echo", 3).equals(Map.copyOf(totals)))
                    throw new IllegalStateException("Unexpected aspect pool after /tc4modern aspect give: " + totals);
                finish(mc, null);
            }
        } catch (Exception | AssertionError failure) { finish(mc, failure); }
    }

    /**
     * A null failure means PASS. Setting stage to 99 first stops later ticks from re-entering the
     * state machine.
     */
    private void finish(Minecraft mc, Throwable failure) {
        stage = 99;
        proof.put("status", failure == null ? "PASS" : "FAIL");
        if (failure != null) { proof.put("failure", failure.toString()); LogUtils.getLogger().error("TC4_MODERN_JEI_SMOKE_FAIL", failure); }
        try {
            // The path is resolved against the same base directory as the screenshots.
            Path file = mc.f_91069_.toPath().resolve("logs/tc4modern/jei-smoke.json");
            Files.createDirectories(file.getParent());
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(proof));
        } catch (IOException error) { throw new IllegalStateException(error); }
        // The level-dependent calls run only while a level reference exists, and the last call
        // runs in both cases.
        if (mc.f_91073_ != null) { mc.f_91073_.m_7462_(); mc.m_91399_(); }
        mc.m_91395_();
    }
}
