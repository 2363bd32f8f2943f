// Stand-in for FML's mod loading (no such class API in Forge): DESIGN.md "The start" steps 1 and 2, called by the stand-in Main.
package net.minecraftforge.fml;

import java.io.*;
import java.lang.reflect.*;
import java.net.URISyntaxException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import github.com.gengyoubo.mfcl.api.MfclApi;
import mezz.jei.Jei;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegisterEvent;
import snownee.jade.Jade;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

public final class ModLoader {
    // the stand-in hosts count as loaded mods when their class is on the class path; the stand-in Curios
    // only when started with -Dstandin.curios=true, so a start without Curios stays possible
    private static final Map<String, String> HOSTS = Map.of("minecraft", "net.minecraft.client.main.Main", "forge", "net.minecraftforge.fml.ModLoader",
        "jei", "mezz.jei.Jei", "jade", "snownee.jade.Jade", "curios", "top.theillusivec4.curios.api.CuriosApi");
    private static final String[] MARKERS = {"Lnet/minecraftforge/fml/common/Mod", "Lmezz/jei/api/JeiPlugin;", "Lsnownee/jade/api/WailaPlugin;"};
    private static List<RepositorySource> clientPackSources = List.of();

    private ModLoader() {}

    public static List<RepositorySource> clientPackSources() { return clientPackSources; }

    public static void load(Dist dist) {
        FMLEnvironment.dist = dist;
        ClassLoader loader = ModLoader.class.getClassLoader();
        HOSTS.forEach((id, cls) -> { if ((!id.equals("curios") || Boolean.getBoolean("standin.curios")) && loader.getResource(cls.replace('.', '/') + ".class") != null) ModList.get().add(id, null); });
        Map<Path, List<String>> files = new LinkedHashMap<>();
        try {
            // Mods are handled in class path resource order; FML instead sorts them by the
            // dependencies their mods.toml files declare.
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                Path toml = path(url.toURI());
                List<String> ids = modIds(Files.readAllLines(toml, StandardCharsets.UTF_8));
                files.put(toml.getParent().getParent(), ids);
                for (String id : ids) ModList.get().add(id, toml.getParent().getParent());
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read the mods.toml files", e);
        }
        Map<String, IEventBus> buses = new LinkedHashMap<>();
        List<Class<?>> jei = new ArrayList<>(), jade = new ArrayList<>();
        files.forEach((root, ids) -> {
            List<Class<?>> classes = scan(root, loader);
            for (Class<?> c : classes) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod == null) continue;
                if (!ids.contains(mod.value())) throw new IllegalStateException("@Mod " + mod.value() + " is not declared in " + root + "/META-INF/mods.toml");
                FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
                buses.put(mod.value(), context.getModEventBus());
                construct(c, context);
            }
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (c.isAnnotationPresent(JeiPlugin.class)) jei.add(c);
                if (c.isAnnotationPresent(WailaPlugin.class)) jade.add(c);
                if (sub == null || !Arrays.asList(sub.value()).contains(dist)) continue;
                String modid = sub.modid().isEmpty() ? ids.get(0) : sub.modid();
                IEventBus bus = sub.bus() == Mod.EventBusSubscriber.Bus.FORGE ? MinecraftForge.EVENT_BUS : buses.get(modid);
                if (bus == null) throw new IllegalStateException("No @Mod class for " + modid + " of " + c.getName());
                bus.register(c);
            }
        });
        List<ResourceKey<? extends Registry<?>>> keys = new ArrayList<>(List.of(BuiltInRegistries.f_256975_.m_123023_(), BuiltInRegistries.f_257033_.m_123023_()));
        for (ResourceKey<? extends Registry<?>> key : DeferredRegister.registryKeys()) if (!keys.contains(key)) keys.add(key);
        for (ResourceKey<? extends Registry<?>> key : keys) {
            @SuppressWarnings({"unchecked", "rawtypes"}) Registry<?> registry = BuiltInRegistries.lookup((ResourceKey) key);
            if (registry == null) throw new IllegalStateException("No stand-in registry for " + key);
            post(buses, new RegisterEvent(key, registry));
        }
        MfclApi.start();
        List<ParallelDispatchEvent> setup = new ArrayList<>(List.of(new FMLCommonSetupEvent()));
        if (dist.isClient()) setup.add(new FMLClientSetupEvent());
        // FML dispatches these setup events to mods in parallel on worker threads; here each mod
        // bus gets them in turn on the calling thread, and enqueued work runs only after all have
        // been posted.
        setup.forEach(e -> post(buses, e));
        if (dist.isClient()) {
            // Forge fires this event for server data packs as well; this loader fires it only for
            // client resources.
            AddPackFindersEvent packs = new AddPackFindersEvent(PackType.CLIENT_RESOURCES);
            post(buses, packs);
            clientPackSources = List.copyOf(packs.sources());
        }
        setup.forEach(e -> e.work().forEach(Runnable::run));
        FMLLoadCompleteEvent complete = new FMLLoadCompleteEvent();
        post(buses, complete);
        complete.work().forEach(Runnable::run);
        jei.forEach(c -> Jei.register((IModPlugin) construct(c, null)));
        jade.forEach(c -> Jade.register((IWailaPlugin) construct(c, null)));
    }

    private static void post(Map<String, IEventBus> buses, Event event) { buses.values().forEach(bus -> bus.post(event)); }

    public static Path path(URI uri) throws IOException {
        if (uri.getScheme().equals("jar")) try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException e) { /* open already */ }
        return Path.of(uri);
    }

    static List<String> modIds(List<String> lines) {
        List<String> ids = new ArrayList<>();
        boolean mods = false;
        for (String raw : lines) {
            String line = raw.trim();
            // Unlike the TOML parser FML uses, this reads modId only from a one-line,
            // double-quoted value inside a [[mods]] table; any other bracketed header ends that
            // table.
            if (line.startsWith("[")) mods = line.equals("[[mods]]");
            else if (mods && line.matches("modId\\s*=\\s*\"[^\"]+\".*")) ids.add(line.substring(line.indexOf('"') + 1, line.indexOf('"', line.indexOf('"') + 1)));
        }
        return ids;
    }

    private static List<Class<?>> scan(Path root, ClassLoader loader) {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(root)) {
            for (Path p : walk.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                String bytes = new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1);
                // FML finds annotations with a bytecode scanner; here a class file is loaded only
                // if its raw bytes contain a marker, and the @Mod marker lacks a semicolon so
                // Mod$EventBusSubscriber also matches.
                if (Arrays.stream(MARKERS).noneMatch(bytes::contains)) continue;
                String name = root.relativize(p).toString().replace('\\', '/').replace('/', '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot scan the classes under " + root, e);
        }
        return classes;
    }

    private static Object construct(Class<?> c, FMLJavaModLoadingContext context) {
        try {
            Constructor<?> ctor;
            try { ctor = c.getDeclaredConstructor(FMLJavaModLoadingContext.class); }
            catch (NoSuchMethodException e) { ctor = c.getDeclaredConstructor(); }
            ctor.setAccessible(true);
            return ctor.getParameterCount() == 1 ? ctor.newInstance(context) : ctor.newInstance();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Failed to construct " + c.getName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + c.getName(), e);
        }
    }
}
