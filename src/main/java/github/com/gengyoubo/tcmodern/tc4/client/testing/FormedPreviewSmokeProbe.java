/*
 * Renders formed-structure previews and three single blocks in a screen, saves a screenshot and
 * writes a JSON report, but only when tc4modern.formedPreviewSmokeTest is true. The client tick
 * moves through stages: create a world from the title screen, wait 40 ticks, open Gallery, wait
 * another 40 ticks, then collect results. Gallery's render fills its drawn map every frame, and
 * the final tick reads that map together with scene bounds and SCENE diagnostics. If any preview
 * reports false or is missing, the run fails. Both the rendering and the ticks run on the client
 * thread, so neither map is synchronized.
 */
package github.com.gengyoubo.tcmodern.tc4.client.testing;

import com.google.gson.GsonBuilder;
import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.logging.LogUtils;
import com.mojang.math.Axis;

import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.tc4.client.FormedStructures;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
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

@Mod.EventBusSubscriber(modid = "tc4modern", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class FormedPreviewSmokeProbe {
    /**
     * Each id is drawn twice, in the top row and in the second row, and its scene bounds are
     * written to the report.
     */
    private static final List<String> IDS = List.of(
            "research_table", "infusion_altar", "infernal_furnace",
            "advanced_alchemy_furnace", "thaumatorium", "node_jar");
    /**
     * The final check expects drawn to hold IDS.size() + SINGLES.size() = 9 entries.
     */
    private static final List<String> SINGLES = List.of(
            "Thaumcraft:blockStoneDevice@2", "Thaumcraft:blockTable@0",
            "Thaumcraft:blockStoneDevice@1");
    private final long deadline = System.nanoTime() + TimeUnit.MINUTES.toNanos(5);
    /**
     * Used only from the client thread, so a plain map suffices. Keys appear in the report in the
     * order they were added.
     */
    private final Map<String, Object> proof = new LinkedHashMap<>();
    /**
     * frames counts qualifying ticks within stage 1 and then stage 2. It is reset when Gallery
     * opens, so stage 2 waits its own 40 ticks.
     */
    private int stage, frames;

    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        if (!Boolean.getBoolean("tc4modern.formedPreviewSmokeTest")) return;
        event.enqueueWork(() -> {
            FormedPreviewSmokeProbe probe = new FormedPreviewSmokeProbe();
            MinecraftForge.EVENT_BUS.addListener((TickEvent.ClientTickEvent tick) -> probe.tick(tick));
        });
    }

    private static final class Gallery extends Screen {
        /**
         * Rewritten on every render, so it holds the latest frame's results.
         */
        final Map<String, Boolean> drawn = new LinkedHashMap<>();

        Gallery() { super(Component.m_237113_("Formed previews")); }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partial) {
            graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_ / 2, 0xFFC6C6C6);
            graphics.m_280509_(0, this.f_96544_ / 2, this.f_96543_, this.f_96544_, 0xFF202020);
            // A square cell sized to fit all ids across the width and within half the height. For
            // a width of 480 and a height of 270: min(480/6, 135) = 80.
            int cell = Math.min(this.f_96543_ / IDS.size(), this.f_96544_ / 2);
            for (int i = 0; i < IDS.size(); i++) {
                String id = IDS.get(i);
                // Each id is centred in its cell. The two renders use 45.0F and 225.0F, which are
                // 180 apart, and the entry is true only if both return true.
                float x = cell * i + cell / 2.0F;
                boolean front = FormedStructures.render(graphics, id, x, cell / 2.0F, cell * 0.9F, 40.0F, 45.0F, 30.0F);
                boolean back = FormedStructures.render(graphics, id, x, cell * 1.5F, cell * 0.9F, 40.0F, 225.0F, 20.0F);
                drawn.put(id, front && back);
                graphics.m_280056_(this.f_96547_, id, Math.round(cell * i + 2), 2, 0xFF202020, false);
            }
            // keys are "block@metadata"
            for (int i = 0; i < SINGLES.size(); i++) {
                String key = SINGLES.get(i); int at = key.indexOf('@');
                // Splits at the first '@' into key and integer meta. A key without '@' would make
                // at -1 and substring would throw. For i = 2 the block goes at x 310, below both
                // rows.
                drawn.put(key, single(graphics, key.substring(0, at),
                        Integer.parseInt(key.substring(at + 1)), 70 + i * 120, cell * 2 + 60));
                graphics.m_280056_(this.f_96547_, key, 10 + i * 120, cell * 2 + 4, 0xFFFFFFFF, false);
            }
        }
        private static boolean single(GuiGraphics graphics, String key, int meta, float x, float y) {
            // Pushes the pose, moves and scales by 50 with y flipped, rotates twice, and shifts by
            // -0.5 so the unit block is centred. The matching pop keeps this transform out of
            // later drawing.
            var pose = graphics.m_280168_(); pose.m_85836_();
            pose.m_252880_(x, y, 200.0F); pose.m_85841_(50.0F, -50.0F, 50.0F);
            pose.m_252781_(Axis.f_252529_.m_252977_(30.0F));
            pose.m_252781_(Axis.f_252436_.m_252977_(45.0F));
            pose.m_85837_(-.5,-.5,-.5);
            Lighting.m_166384_();
            RenderSystem.enableDepthTest();
            boolean drawn = FormedStructures.renderBlock(key, meta, pose, graphics.m_280091_(), 225.0F, 30.0F);
            graphics.m_280262_(); Lighting.m_84931_();
            pose.m_85849_(); return drawn;
        }
        @Override public boolean m_7043_() { return false; }
    }

    private void tick(TickEvent.ClientTickEvent event) {
        // stage 99 marks a finished run
        if (event.phase != TickEvent.Phase.END || stage == 99) return;
        Minecraft mc = Minecraft.m_91087_();
        try {
            // The message carries the stage that was reached.
            if (System.nanoTime() > deadline) throw new IllegalStateException("Formed preview smoke timed out at " + stage);
            if (stage == 0 && mc.f_91080_ instanceof TitleScreen && mc.m_91265_() == null) {
                GLFW.glfwHideWindow(mc.m_91268_().m_85439_()); mc.f_91066_.f_92126_ = false;
                mc.f_91066_.m_231984_().m_231514_(2);
                mc.m_231466_().m_233157_("tc4modern-formed-smoke-" + System.currentTimeMillis(),
                        new LevelSettings("TC4 Modern formed previews", GameType.CREATIVE, false,
                        Difficulty.PEACEFUL, true, new GameRules(),
                        WorldDataConfiguration.f_244649_), new WorldOptions(42L,false,false),
                        access -> access.m_175515_(Registries.f_256729_).m_246971_(WorldPresets.f_226438_).m_203334_().m_247748_());
                stage = 1;
            } else if (stage == 1 && mc.f_91074_ != null && mc.f_91073_ != null && mc.f_91080_ == null && ++frames >= 40) {
                mc.m_91152_(new Gallery()); frames = 0; stage = 2;
            } else if (stage == 2 && ++frames >= 40) {
                Screenshot.m_92295_(mc.f_91069_, "tc4modern-formed-previews.png", mc.m_91385_(),
                        message -> LogUtils.getLogger().info("{}", message.getString()));
                // Assumes Gallery is still the open screen. If another screen replaced it, the
                // ClassCastException reaches the catch and marks FAIL.
                Gallery gallery = (Gallery) mc.f_91080_;
                Map<String, Object> scenes = new LinkedHashMap<>();
                // Writes "unavailable" when either the scene or its bounds are absent.
                for (String id : IDS) scenes.put(id, FormedStructures.scene(id).flatMap(scene -> scene.bounds())
                        .map(Object::toString).orElse("unavailable"));
                proof.put("scenes", scenes); proof.put("drawn", gallery.drawn);
                var runtime = TcModernApi.runtime().orElseThrow();
                proof.put("diagnostics", runtime.diagnostics().stream()
                        .filter(d -> d.code().startsWith("SCENE"))
                        .map(d -> d.operation() + ": " + d.detail()).toList());
                // If render never ran, drawn is empty and its size 0 differs from 9, so this also
                // fails.
                if (gallery.drawn.containsValue(false) || gallery.drawn.size() != IDS.size() + SINGLES.size()) {
                    throw new IllegalStateException("Some formed previews were not drawn: " + gallery.drawn);
                }
                finish(mc, null);
            }
        } catch (Exception | AssertionError problem) { finish(mc, problem); }
    }

    /**
     * Mirrors the cinnabar probe's finish without locking, since every call comes from the client
     * tick.
     */
    private void finish(Minecraft mc, Throwable failure) {
        stage = 99; proof.put("status", failure == null ? "PASS" : "FAIL");
        if (failure != null) { proof.put("failure", failure.toString()); LogUtils.getLogger().error("TC4_MODERN_FORMED_SMOKE_FAIL", failure); }
        try { Path file = mc.f_91069_.toPath().resolve("logs/tc4modern/formed-preview-smoke.json");
            Files.createDirectories(file.getParent());
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(proof));
        } catch (IOException error) { throw new IllegalStateException(error); }
        if (mc.f_91073_ != null) { mc.f_91073_.m_7462_(); mc.m_91399_(); }
        mc.m_91395_();
    }
}
