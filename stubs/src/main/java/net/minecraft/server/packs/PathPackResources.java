// Stand-in for Minecraft's PathPackResources (a pack in a folder); holds only the members this project calls.
package net.minecraft.server.packs;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.server.packs.resources.IoSupplier;

public class PathPackResources implements PackResources {
    private final Path root;

    public PathPackResources(String name, Path root, boolean builtin) { this.root = root; }

    public IoSupplier<InputStream> m_8017_(String... path) {
        Path file = root.resolve(String.join("/", path));
        return Files.isRegularFile(file) ? () -> Files.newInputStream(file) : null;
    }
    public void close() {}
}
