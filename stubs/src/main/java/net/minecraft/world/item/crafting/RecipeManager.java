// Stand-in for Minecraft's RecipeManager; holds only the members this project calls, plus the stand-in-internal
// load(jsons) that replaces the recipes with those parsed from data pack JSON (as vanilla's reload does), loadData()
// reading data/<ns>/recipes/**.json from every classpath root, and networkCopy(), the client's copy of the recipes
// written and read by each recipe's serializer.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.mojang.logging.LogUtils;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> byName = new LinkedHashMap<>();
    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) { return Optional.ofNullable(byName.get(id)); }
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return byName.values().stream().filter(r -> r.m_6671_() == type).map(r -> (T) r).filter(r -> r.m_5818_(container, level)).findFirst();
    }
    /**
     * Parsed JSON goes straight to its serializer; unlike Forge's recipe reload, there is no check
     * of a "conditions" array, so a recipe whose conditions would fail is loaded anyway.
     */
    public void load(Map<ResourceLocation, JsonElement> jsons) {
        byName.clear();
        jsons.forEach((id, json) -> {
            try { if (!json.isJsonObject()) throw new JsonSyntaxException("Expected top element to be a JsonObject"); byName.put(id, m_44045_(id, json.getAsJsonObject())); }
            catch (RuntimeException e) { LogUtils.getLogger().error("Parsing error loading recipe {}", id, e); }
        });
        LogUtils.getLogger().info("Loaded {} recipes", byName.size());
    }
    public void loadData() {
        Map<ResourceLocation, JsonElement> jsons = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(RecipeManager.class.getClassLoader().getResources("data"))) {
                URI uri = url.toURI();
                FileSystem jar = null;
                if (uri.getScheme().equals("jar")) try { jar = FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException open) { }
                Path root = Path.of(uri);
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                        Path rel = root.relativize(file);
                        if (rel.getNameCount() < 3 || !rel.getName(1).toString().equals("recipes")) continue;
                        String path = rel.subpath(2, rel.getNameCount()).toString().replace(rel.getFileSystem().getSeparator(), "/");
                        jsons.put(new ResourceLocation(rel.getName(0).toString(), path.substring(0, path.length() - 5)), JsonParser.parseString(Files.readString(file)));
                    }
                } finally { if (jar != null) jar.close(); }
            }
        } catch (IOException | URISyntaxException e) { throw new IllegalStateException("Cannot read the recipes", e); }
        load(jsons);
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RecipeManager networkCopy() {
        RecipeManager copy = new RecipeManager();
        for (Recipe<?> recipe : byName.values()) {
            FriendlyByteBuf buffer = new FriendlyByteBuf();
            RecipeSerializer serializer = recipe.m_7707_();
            // Vanilla's recipe sync packet writes the serializer key and recipe id before the
            // serializer's own fields; this buffer holds only the serializer's fields, and the id
            // is passed to the reader directly.
            serializer.m_6178_(buffer, recipe);
            copy.byName.put(recipe.m_6423_(), serializer.m_8005_(recipe.m_6423_(), buffer));
        }
        return copy;
    }
    public static Recipe<?> m_44045_(ResourceLocation id, JsonObject json) {
        String type = GsonHelper.m_13906_(json, "type");
        RecipeSerializer<?> serializer = BuiltInRegistries.f_256769_.m_7745_(new ResourceLocation(type));
        if (serializer == null) throw new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'");
        return serializer.m_6729_(id, json);
    }
}
