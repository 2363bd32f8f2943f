// Stand-in for Minecraft's TagKey; holds only the members this project calls, plus the stand-in-internal tag reader:
// contains(tag, id) / bound(tag) read data/<ns>/tags/<registry dir>/<path>.json from every classpath root
// (values, #tag references, "replace" honoured), cached per registry and tag.
package net.minecraft.tags;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    /**
     * Each tag is read once and never cleared here, where Minecraft binds tags afresh on every
     * data reload.
     */
    private static final Map<TagKey<?>, Optional<Set<ResourceLocation>>> CACHE = new ConcurrentHashMap<>();
    private static final Map<String, String> DIRS = Map.of("block", "blocks", "item", "items");

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return new TagKey<>(registry, location); }
    public static boolean contains(TagKey<?> tag, ResourceLocation id) { return entries(tag).map(s -> s.contains(id)).orElse(false); }
    public static boolean bound(TagKey<?> tag) { return entries(tag).isPresent(); }

    private static Optional<Set<ResourceLocation>> entries(TagKey<?> tag) {
        Optional<Set<ResourceLocation>> known = CACHE.get(tag);
        if (known != null) return known;
        Optional<Set<ResourceLocation>> loaded = load(tag, new HashSet<>());
        CACHE.put(tag, loaded);
        return loaded;
    }
    private static Optional<Set<ResourceLocation>> load(TagKey<?> tag, Set<ResourceLocation> visiting) {
        if (!visiting.add(tag.location)) throw new IllegalStateException("Tag cycle at " + tag.location);
        String reg = tag.registry.m_135782_().m_135815_();
        String path = "data/" + tag.location.m_135827_() + "/tags/" + DIRS.getOrDefault(reg, reg) + "/" + tag.location.m_135815_() + ".json";
        Set<ResourceLocation> out = new LinkedHashSet<>();
        boolean found = false;
        try {
            Enumeration<URL> urls = TagKey.class.getClassLoader().getResources(path);
            while (urls.hasMoreElements()) {
                found = true;
                JsonObject json;
                try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) { json = JsonParser.parseReader(r).getAsJsonObject(); }
                if (json.has("replace") && json.get("replace").getAsBoolean()) out.clear();
                for (JsonElement e : json.getAsJsonArray("values")) {
                    // An object entry's required flag is ignored, and any id is added whether or
                    // not that entry exists in its registry.
                    String v = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                    // A referenced tag that no file defines is skipped, where Minecraft fails to
                    // load a tag whose required reference is missing.
                    if (v.startsWith("#")) load(new TagKey<>(tag.registry, new ResourceLocation(v.substring(1))), visiting).ifPresent(out::addAll);
                    else out.add(new ResourceLocation(v));
                }
            }
        } catch (IOException e) { throw new IllegalStateException("Cannot read tag " + path, e); }
        visiting.remove(tag.location);
        return found ? Optional.of(Collections.unmodifiableSet(out)) : Optional.empty();
    }
}
