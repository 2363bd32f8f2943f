package github.com.gengyoubo.tcmodern.tc4;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

/** Loads the mod once per test JVM, as the stand-in client's start does, and keeps what the log printed meanwhile. */
public final class Started {
    private static String log;

    private Started() {}

    public static synchronized String load() {
        if (log == null) {
            PrintStream err = System.err;
            ByteArrayOutputStream captured = new ByteArrayOutputStream();
            System.setErr(new PrintStream(captured, true, StandardCharsets.UTF_8));
            try {
                FMLPaths.setGameDir(Path.of("target", "test-run"));
                ModLoader.load(Dist.CLIENT);
            } finally {
                System.setErr(err);
                log = captured.toString(StandardCharsets.UTF_8);
                err.print(log);
            }
        }
        return log;
    }
}
