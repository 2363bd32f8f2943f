// Stand-in for MFCL's entry point: makes the one legacy runtime ready and hands it out; holds only the members this project calls
// (start() is stand-in-internal, called once by the stand-in ModLoader after the registry events).
package github.com.gengyoubo.mfcl.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import org.slf4j.LoggerFactory;

public final class MfclApi {
    // System property naming the folder that holds the installed original mod's files.
    public static final String LEGACY_DIR = "mfcl.legacyDir";
    private static final List<Consumer<LegacyRuntime>> WAITING = new ArrayList<>();
    private static volatile LegacyRuntime runtime;

    private MfclApi() {}

    public static synchronized void start() {
        if (runtime != null) return;
        runtime = new LegacyRuntime();
        List<Consumer<LegacyRuntime>> waiting = List.copyOf(WAITING);
        WAITING.clear();
        waiting.forEach(MfclApi::run);
    }

    public static synchronized void whenReady(Consumer<LegacyRuntime> callback) { if (runtime == null) WAITING.add(callback); else run(callback); }
    public static Optional<LegacyRuntime> runtime() { return Optional.ofNullable(runtime); }

    private static void run(Consumer<LegacyRuntime> callback) {
        try {
            callback.accept(runtime);
        } catch (RuntimeException | LinkageError failure) {
            LoggerFactory.getLogger(MfclApi.class).error("MFCL: a ready callback failed", failure);
            runtime.report("READY_CALLBACK", "whenReady", failure.toString());
        }
    }

    public static Optional<byte[]> legacyResource(String path) {
        String dir = System.getProperty(LEGACY_DIR);
        if (dir == null) return Optional.empty();
        Path root = Path.of(dir).toAbsolutePath().normalize(), file = root.resolve(path).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) return Optional.empty();
        try { return Optional.of(Files.readAllBytes(file)); } catch (IOException failure) { throw new UncheckedIOException(failure); }
    }
}
