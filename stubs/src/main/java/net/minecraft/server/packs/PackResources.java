// Stand-in for Minecraft's PackResources; holds only the members this project calls.
package net.minecraft.server.packs;

import java.io.InputStream;
import net.minecraft.server.packs.resources.IoSupplier;

public interface PackResources extends AutoCloseable {
    IoSupplier<InputStream> m_8017_(String... path);
    @Override void close();
}
