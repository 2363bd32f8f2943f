// Stand-in for Minecraft's Pack; holds only the members this project calls. The stand-in client's resource
// manager reads the packs found (Minecraft.loadPacks).
package net.minecraft.server.packs.repository;

import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.IoSupplier;

public class Pack {
    public enum Position { TOP, BOTTOM }
    @FunctionalInterface
    public interface ResourcesSupplier { PackResources m_247679_(String id); }

    public final String id;
    public final ResourcesSupplier resources;
    public final Position position;
    private Pack(String id, ResourcesSupplier resources, Position position) { this.id = id; this.resources = resources; this.position = position; }

    /**
     * Keeps only the id, supplier and position: title, required, type and source are ignored, and
     * the metadata's format and description are not kept, unlike Minecraft's Pack.
     */
    public static Pack m_245429_(String id, Component title, boolean required, ResourcesSupplier resources, PackType type, Position position, PackSource source) {
        try (PackResources pack = resources.m_247679_(id)) {
            IoSupplier<InputStream> meta = pack.m_8017_("pack.mcmeta");
            if (meta == null) { LogUtils.getLogger().warn("Missing metadata in pack {}", id); return null; }
            try (InputStream in = meta.m_247737_()) {
                JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("pack");
                return new Pack(id, resources, position);
            }
        } catch (Exception e) {
            LogUtils.getLogger().warn("Failed to read metadata of pack {}", id, e);
            return null;
        }
    }
}
