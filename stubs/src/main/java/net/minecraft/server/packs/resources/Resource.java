// Stand-in for Minecraft's Resource; holds only the members this project calls.
package net.minecraft.server.packs.resources;

import java.io.InputStream;

public class Resource {
    private final IoSupplier<InputStream> stream;

    public Resource(IoSupplier<InputStream> stream) { this.stream = stream; }
    public InputStream m_215507_() throws java.io.IOException { return stream.m_247737_(); }
}
