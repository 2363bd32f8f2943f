/*
 * Shared test scaffolding: loading the mod at most once per JVM, capturing standard error around a
 * body, running a body with the MFCL runtime temporarily removed, and creating a client and
 * integrated servers. The load log is kept in a static field so later tests can assert on messages
 * printed only during that single load.
 */
package github.com.gengyoubo.tcmodern.tc4;

import github.com.gengyoubo.mfcl.api.MfclApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

/** Loads the mod once per test JVM, as the stand-in client's start does, and keeps what the log printed meanwhile; with the tests' shared scaffolding. */
public final class Started {
    private static String log;

    private Started() {}

    /**
     * Synchronized with the null check so concurrent callers cannot load the mod twice; every
     * later call returns the same captured log without reloading.
     */
    public static synchronized String load() {
        if (log == null) {
            FMLPaths.setGameDir(Path.of("target", "test-run"));
            log = stderr(() -> ModLoader.load(Dist.CLIENT));
            // The captured text is printed again so the load output still appears in the test
            // output.
            System.err.print(log);
        }
        return log;
    }

    /**
     * System.err is swapped for a UTF-8 buffer and restored in finally, so output is restored even
     * when the body throws; the body's exception then propagates and nothing is returned.
     */
    public static String stderr(Runnable body) {
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true, StandardCharsets.UTF_8));
        try { body.run(); } finally { System.setErr(err); }
        return captured.toString(StandardCharsets.UTF_8);
    }

    /**
     * Clears MfclApi's static runtime field by reflection, so code asking for the runtime sees
     * none, and restores the previous value in finally even if the body throws.
     */
    public static <T> T withoutRuntime(Supplier<T> body) throws ReflectiveOperationException {
        Field field = MfclApi.class.getDeclaredField("runtime");
        field.setAccessible(true);
        Object runtime = field.get(null);
        field.set(null, null);
        try { return body.get(); } finally { field.set(null, runtime); }
    }

    /** The stand-in client (it loads the en_us translations), made once. */
    public static Minecraft client() { return Minecraft.m_91087_() != null ? Minecraft.m_91087_() : new Minecraft(new File("target/test-run")); }

    /** A normal world in dir, commands allowed or not. */
    public static IntegratedServer server(Path dir, boolean commands) {
        // Creative, peaceful, fixed seed 1 and the preset from WorldPresets.f_226438_; commands
        // decides whether players get command permission, which the command test relies on.
        return new IntegratedServer(dir, new LevelSettings("t", GameType.CREATIVE, false, Difficulty.PEACEFUL, commands, new GameRules(), WorldDataConfiguration.f_244649_),
                new WorldOptions(1, false, false), RegistryAccess.BUILTIN.m_175515_(Registries.f_256729_).m_246971_(WorldPresets.f_226438_).m_203334_().m_247748_());
    }
}
