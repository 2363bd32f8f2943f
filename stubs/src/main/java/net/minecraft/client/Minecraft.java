// Stand-in for Minecraft's client (Minecraft); holds only the members this project calls, plus the stand-in
// start's run loop: 20 ticks a second, each running queued tasks, posting ClientTickEvent START and END on the
// Forge bus and drawing the current screen into the main render target.
package net.minecraft.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;
import java.awt.Color;
import java.awt.Graphics2D;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.locks.LockSupport;
import java.util.stream.Stream;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Translations;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft extends BlockableEventLoop<Runnable> {
    private static Minecraft instance;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    public final File f_91069_;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    private final Window window = new Window(1280, 720);
    private final RenderTarget mainTarget = new RenderTarget(window.width, window.height);
    private final MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
    private final ResourceManager resources = id -> Optional.ofNullable(Minecraft.class.getClassLoader()
            .getResource("assets/" + id.m_135827_() + "/" + id.m_135815_())).map(url -> new Resource(url::openStream));
    private final ModelManager models = new ModelManager();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher(models);
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityModelSet entityModels = new EntityModelSet();
    private IntegratedServer singleplayerServer;
    private volatile boolean running = true;
    private float partialTick;

    public Minecraft(File gameDirectory) {
        f_91069_ = gameDirectory;
        instance = this;
        try {
            for (URL url : Collections.list(Minecraft.class.getClassLoader().getResources("assets"))) {
                URI uri = url.toURI();
                FileSystem jar = null;
                if (uri.getScheme().equals("jar")) try { jar = FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException open) { }
                try { loadLanguage(Path.of(uri)); } finally { if (jar != null) jar.close(); }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot load the language files", e);
        }
    }

    private static void loadLanguage(Path assets) throws IOException {
        try (Stream<Path> namespaces = Files.list(assets)) {
            for (Path file : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                JsonObject lang = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                lang.entrySet().forEach(entry -> Translations.TEXT.put(entry.getKey(), entry.getValue().getAsString()));
            }
        }
    }

    public static Minecraft m_91087_() { return instance; }
    public Window m_91268_() { return window; }
    public RenderTarget m_91385_() { return mainTarget; }
    public ResourceManager m_91098_() { return resources; }
    public ModelManager m_91304_() { return models; }
    public BlockRenderDispatcher m_91289_() { return blockRenderer; }
    public ItemRenderer m_91291_() { return itemRenderer; }
    public EntityModelSet m_167973_() { return entityModels; }
    public IntegratedServer m_91092_() { return singleplayerServer; }
    public WorldOpenFlows m_231466_() { return new WorldOpenFlows(); }
    public float m_91296_() { return partialTick; }
    // The stand-in shows no loading overlay.
    public Overlay m_91265_() { return null; }
    public void m_91395_() { running = false; }

    public void m_91152_(Screen screen) {
        if (screen == null && f_91073_ == null) screen = new TitleScreen();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.width, window.height);
    }

    public void m_91399_() {
        f_91073_ = null;
        f_91074_ = null;
        singleplayerServer = null;
        m_91152_(null);
    }

    public void run(long maxTicks) {
        long next = System.nanoTime();
        for (long tick = 0; running && (maxTicks < 0 || tick < maxTicks); tick++) {
            runAllTasks();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            next += 50_000_000L;
            partialTick = Math.max(0, 1 - (next - System.nanoTime()) / 50_000_000F);
            render();
            LockSupport.parkNanos(next - System.nanoTime());
        }
    }

    private void render() {
        Graphics2D g = mainTarget.image.createGraphics();
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, window.width, window.height);
        g.dispose();
        if (f_91080_ == null) return;
        GuiGraphics graphics = new GuiGraphics(this, buffers);
        f_91080_.m_88315_(graphics, -1, -1, partialTick);
        graphics.m_280262_();
    }
}
