// Stand-in for the Curios API type CuriosApi; holds only the members this project calls, plus the stand-in Curios itself:
// slot types from data/<ns>/curios/slots/<id>.json (size, validators) and entity slots from data/<ns>/curios/entities/*.json
// on every classpath root, merged; each entity given slots has one curios inventory, and a stack is valid in a slot only
// where one of the slot's validators accepts its SlotResult.
package top.theillusivec4.curios.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fml.ModLoader;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * Reads slot types and entity slot lists from every classpath data root once, merging duplicate
 * slot files by largest size and united validators; each entity then gets one lazily made
 * inventory, kept weakly, and validity asks the registered predicates.
 */
public final class CuriosApi {
    private record SlotType(int size, Set<ResourceLocation> validators) {}
    private static final Map<ResourceLocation, Predicate<SlotResult>> PREDICATES = new ConcurrentHashMap<>();
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = Collections.synchronizedMap(new WeakHashMap<>());
    private static Map<String, SlotType> slotTypes;
    private static Map<ResourceLocation, Set<String>> entitySlots;
    private CuriosApi() {}
    public static void registerCurioPredicate(ResourceLocation id, Predicate<SlotResult> validator) { PREDICATES.put(id, validator); }

    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity livingEntity) {
        load();
        Set<String> slots = entitySlots.getOrDefault(BuiltInRegistries.f_256780_.m_7981_(livingEntity.m_6095_()), Set.of());
        if (slots.isEmpty()) return LazyOptional.empty();
        Map<String, Integer> sizes = new LinkedHashMap<>();
        slots.forEach(id -> sizes.put(id, slotTypes.get(id).size()));
        return LazyOptional.of(() -> INVENTORIES.computeIfAbsent(livingEntity, entity -> new CuriosInventory(entity, sizes)));
    }

    static boolean accepts(String slot, SlotResult result) {
        // A slot without validators, or naming none that was registered, accepts nothing in this
        // stub, unlike Curios, whose default validator checks the item's slot tag.
        return slotTypes.get(slot).validators().stream().map(PREDICATES::get).anyMatch(validator -> validator != null && validator.test(result));
    }

    private static synchronized void load() {
        // Loaded on the first call only and never reloaded, unlike Curios, which reloads slots
        // with data packs.
        if (slotTypes != null) return;
        Map<String, SlotType> types = new TreeMap<>();
        Map<ResourceLocation, Set<String>> entities = new HashMap<>();
        try {
            for (URL url : Collections.list(CuriosApi.class.getClassLoader().getResources("data"))) {
                Path root = ModLoader.path(url.toURI());
                try (Stream<Path> walk = Files.walk(root, 4)) {
                    for (Path file : walk.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                        Path rel = root.relativize(file);
                        if (rel.getNameCount() != 4 || !rel.getName(1).toString().equals("curios")) continue;
                        JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                        if (rel.getName(2).toString().equals("slots")) {
                            Set<ResourceLocation> validators = new LinkedHashSet<>();
                            if (json.has("validators")) json.getAsJsonArray("validators").forEach(v -> validators.add(new ResourceLocation(v.getAsString())));
                            String id = rel.getFileName().toString().replaceFirst("\\.json$", "");
                            types.merge(id, new SlotType(json.has("size") ? json.get("size").getAsInt() : 1, validators), (a, b) -> {
                                Set<ResourceLocation> all = new LinkedHashSet<>(a.validators());
                                all.addAll(b.validators());
                                return new SlotType(Math.max(a.size(), b.size()), all);
                            });
                        } else if (rel.getName(2).toString().equals("entities")) {
                            for (JsonElement entity : json.getAsJsonArray("entities"))
                                json.getAsJsonArray("slots").forEach(slot -> entities.computeIfAbsent(new ResourceLocation(entity.getAsString()), e -> new LinkedHashSet<>()).add(slot.getAsString()));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read the curios data", e);
        }
        entities.values().forEach(slots -> slots.retainAll(types.keySet()));
        slotTypes = types;
        entitySlots = entities;
    }
}
