// Stand-in for Minecraft's client (Minecraft); holds only the members this project calls, plus the stand-in
// start's run loop: 20 ticks a second, each running queued tasks, moving the local player where its server player is and
// driving that player's held item use while the use key is down, posting ClientTickEvent START and END on the
// Forge bus and drawing the current screen (in a world without one, Jade's tooltip) into the main render target; the singleplayer server, joined by the
// stand-in-internal joinWorld(server), runs its tasks on this thread before each client tick.
package net.minecraft.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;
import com.mojang.logging.LogUtils;
import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.Color;
import java.awt.Graphics2D;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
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
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import net.minecraftforge.event.TickEvent;
import snownee.jade.Jade;
import net.minecraftforge.fml.ModLoader;

public class Minecraft extends BlockableEventLoop<Runnable> {
    private static Minecraft instance;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    public final File f_91069_;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    /**
     * The window is fixed at 1280 by 720, and the main render target is sized from it once; the
     * vanilla window takes its size from the display and can be resized.
     */
    private final Window window = new Window(1280, 720);
    private final RenderTarget mainTarget = new RenderTarget(window.width, window.height);
    private final MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
    // The client resource packs (from Forge's pack finders, read by the stand-in-internal loadPacks): TOP packs in
    // order before the classpath assets, BOTTOM packs after them.
    private List<Pack> packs = List.of();
    private final ResourceManager resources = id -> {
        String path = "assets/" + id.m_135827_() + "/" + id.m_135815_();
        return packResource(Pack.Position.TOP, path).or(() -> Optional.ofNullable(Minecraft.class.getClassLoader().getResource(path))
                .map(url -> new Resource(url::openStream))).or(() -> packResource(Pack.Position.BOTTOM, path));
    };
    private final ModelManager models = new ModelManager();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher(models);
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityModelSet entityModels = new EntityModelSet();
    private IntegratedServer singleplayerServer;
    private volatile boolean running = true;
    private float partialTick;
    private final java.io.ByteArrayOutputStream typing = new java.io.ByteArrayOutputStream();

    /**
     * English strings are read once here, straight from each classpath assets folder's
     * lang/en_us.json into the shared translation table; vanilla loads languages through its
     * resource reload and follows the chosen language.
     */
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

    public void loadPacks() {
        List<Pack> found = new ArrayList<>();
        ModLoader.clientPackSources().forEach(source -> source.m_7686_(found::add));
        found.sort(Comparator.comparing(pack -> pack.position));
        packs = List.copyOf(found);
        List<String> ids = new ArrayList<>(packs.stream().filter(pack -> pack.position == Pack.Position.TOP).map(pack -> pack.id).toList());
        ids.add("vanilla+mods");
        packs.stream().filter(pack -> pack.position == Pack.Position.BOTTOM).forEach(pack -> ids.add(pack.id));
        LogUtils.getLogger().info("Resource packs, top first: {}", ids);
    }

    private Optional<Resource> packResource(Pack.Position position, String path) {
        for (Pack pack : packs) {
            IoSupplier<InputStream> found = pack.position == position ? pack.resources.m_247679_(pack.id).m_8017_(path) : null;
            if (found != null) return Optional.of(new Resource(found));
        }
        return Optional.empty();
    }
    public ModelManager m_91304_() { return models; }
    public BlockRenderDispatcher m_91289_() { return blockRenderer; }
    public ItemRenderer m_91291_() { return itemRenderer; }
    public EntityModelSet m_167973_() { return entityModels; }
    public IntegratedServer m_91092_() { return singleplayerServer; }
    public WorldOpenFlows m_231466_() { return new WorldOpenFlows(this); }
    public float m_91296_() { return partialTick; }
    // The stand-in shows no loading overlay.
    public Overlay m_91265_() { return null; }
    public void m_91395_() { running = false; }

    /**
     * Here the previous screen's removed() is not called and no Forge screen-opening event is
     * posted, though vanilla does both when a screen is set. A null screen in a world never
     * becomes the death screen here, while a null screen outside a world still gives the title
     * screen, as in vanilla.
     */
    public void m_91152_(Screen screen) {
        if (screen == null && f_91073_ == null) screen = new TitleScreen();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.width, window.height);
    }

    public void joinWorld(IntegratedServer server) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes(StandardCharsets.UTF_8)), "Dev");
        ServerPlayer player = server.login(profile);
        singleplayerServer = server;
        f_91073_ = new ClientLevel(server.m_129783_(), server.m_129894_().networkCopy());
        f_91074_ = new LocalPlayer(f_91073_, player.m_20183_(), player.m_146908_(), profile);
        m_91152_(null);
        mezz.jei.Jei.start();
    }

    /**
     * This only clears the client's fields: the singleplayer server is dropped without being
     * halted, whereas vanilla halts it when leaving a world.
     */
    public void m_91399_() {
        if (f_91074_ != null) MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        f_91073_ = null;
        f_91074_ = null;
        singleplayerServer = null;
        m_91152_(null);
    }

    public void run(long maxTicks) {
        long next = System.nanoTime();
        for (long tick = 0; running && (maxTicks < 0 || tick < maxTicks); tick++) {
            runAllTasks();
            readInput();
            if (singleplayerServer != null) singleplayerServer.tickServer();
            ServerPlayer self = self();
            if (self != null) { f_91074_.m_6034_(self.m_20185_(), self.m_20186_(), self.m_20189_()); self.holdUse(f_91066_.f_92095_.down); }
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            next += 50_000_000L;
            // Partial tick comes from the wall time left before the next 50 ms tick, floored at 0,
            // where vanilla takes it from its frame timer. For example, with 20 ms left it is 1 -
            // 0.4 = 0.6.
            partialTick = Math.max(0, 1 - (next - System.nanoTime()) / 50_000_000F);
            render();
            LockSupport.parkNanos(next - System.nanoTime());
        }
    }

    // Standard input, read each tick as far as it is ready: a "/" line runs as the player's command on the singleplayer
    // server, another line prints as chat.
    private void readInput() {
        try {
            for (int c; System.in.available() > 0 && (c = System.in.read()) >= 0; )
                if (c != '\n') typing.write(c); else { typed(typing.toString(StandardCharsets.UTF_8).strip()); typing.reset(); }
        } catch (IOException e) { throw new java.io.UncheckedIOException(e); }
    }

    private ServerPlayer self() { return singleplayerServer == null || f_91074_ == null ? null : singleplayerServer.m_6846_().m_11259_(f_91074_.m_20148_()); }

    private void typed(String line) {
        ServerPlayer player = self();
        if (player == null) System.out.println("No world is open to take: " + line);
        else if (line.startsWith("/")) singleplayerServer.m_129892_().m_230957_(player.m_20203_(), line);
        else System.out.println("<" + player.m_36316_().getName() + "> " + line);
    }

    private void render() {
        Graphics2D g = mainTarget.image.createGraphics();
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, window.width, window.height);
        g.dispose();
        if (f_91074_ != null && ModList.get().isLoaded("curios")) { CuriosRendererRegistry.render(f_91074_, new PoseStack(), buffers, partialTick); buffers.m_109911_(); }
        GuiGraphics graphics = new GuiGraphics(this, buffers);
        if (f_91080_ != null) f_91080_.m_88315_(graphics, -1, -1, partialTick);
        else Jade.draw(this, graphics);
        graphics.m_280262_();
    }
}
