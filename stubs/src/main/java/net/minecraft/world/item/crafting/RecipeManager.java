// Stand-in for Minecraft's RecipeManager; holds only the members this project calls, plus the stand-in-internal
// load(jsons) that replaces the recipes with those parsed from data pack JSON (as vanilla's reload does).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.mojang.logging.LogUtils;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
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
    public void load(Map<ResourceLocation, JsonElement> jsons) {
        byName.clear();
        jsons.forEach((id, json) -> {
            try { if (!json.isJsonObject()) throw new JsonSyntaxException("Expected top element to be a JsonObject"); byName.put(id, m_44045_(id, json.getAsJsonObject())); }
            catch (RuntimeException e) { LogUtils.getLogger().error("Parsing error loading recipe {}", id, e); }
        });
        LogUtils.getLogger().info("Loaded {} recipes", byName.size());
    }
    public static Recipe<?> m_44045_(ResourceLocation id, JsonObject json) {
        String type = GsonHelper.m_13906_(json, "type");
        RecipeSerializer<?> serializer = BuiltInRegistries.f_256769_.m_7745_(new ResourceLocation(type));
        if (serializer == null) throw new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'");
        return serializer.m_6729_(id, json);
    }
}
