/*
 * Maps legacy Thaumcraft items to Curios slot identifiers and enforces that mapping through a
 * Curios predicate. install registers the predicate at once but defers classification until
 * TcModernApi reports the runtime ready. collect then scans the legacy item registry. Goggles go
 * to "head" when the runtime supports equipment sources, and IBauble items go to "amulet", "ring"
 * or "belt" by their bauble type when Baubles is loaded. Each match is converted to its modern
 * Item and published as one immutable map, and that map is what the predicate and slotOf read. If
 * any head items were found, collect also installs the goggles equipment source.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.curios;

import com.mojang.logging.LogUtils;

import github.com.gengyoubo.mfcl.api.LegacyObject;
import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.mfcl.api.LegacyStack;
import github.com.gengyoubo.tcmodern.api.TcModernApi;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

/** Maps TC4 bauble items and goggles to Curios slots. */
public final class Tc4CuriosCompat {
    /**
     * Identifier under which matchesAssignedSlot is registered with Curios.
     */
    private static final ResourceLocation VALIDATOR =
            ResourceLocation.fromNamespaceAndPath("tc4modern", "thaumcraft_bauble");
    private static final String GOGGLES = "thaumcraft.common.items.armor.ItemGoggles";
    /** Mod id of legacy Baubles as reported by the runtime. */
    private static final String LEGACY_BAUBLES_MOD_ID = "Baubles";
    static final String HEAD = "head";

    /**
     * Replaced as a whole, never mutated, and volatile so readers on other threads see either the
     * initial empty map or the finished one. Until collect runs, the predicate rejects every item.
     */
    private static volatile Map<Item, String> itemToSlot = Map.of();

    private Tc4CuriosCompat() {
    }

    public static void install() {
        LogUtils.getLogger().info(
                "TC4 Curios: Curios detected; using modern Curios slots instead of the legacy Baubles slots.");
        CuriosApi.registerCurioPredicate(VALIDATOR, Tc4CuriosCompat::matchesAssignedSlot);
        // Classification needs the legacy registry, so it is queued for when the runtime is ready
        // rather than run inside install.
        TcModernApi.whenReady(Tc4CuriosCompat::collect);
    }

    /**
     * Returns null for any item that was not classified.
     */
    static String slotOf(Item item) {
        return itemToSlot.get(item);
    }

    private static void collect(LegacyRuntime runtime) {
        boolean baublesLoaded = runtime.loadedMods().contains(LEGACY_BAUBLES_MOD_ID);
        boolean equipment = runtime.supports("equipment");
        if (!baublesLoaded) {
            LogUtils.getLogger().info(
                    "TC4 Curios: legacy Baubles is not loaded; no Thaumcraft baubles classified.");
        }
        if (!equipment) {
            LogUtils.getLogger().info(
                    "TC4 Curios: this MFCL build has no equipment sources; goggles stay helmet-only.");
        }

        Map<Item, String> mapped = new HashMap<>();
        int discovered = 0;
        // Only ids with the "Thaumcraft:" prefix are considered; other mods' items are never
        // classified.
        for (String id : runtime.registryKeys(LegacyRuntime.Registry.ITEM)) {
            if (!id.startsWith("Thaumcraft:")) {
                continue;
            }
            LegacyObject item = runtime.find(LegacyRuntime.Registry.ITEM, id).orElse(null);
            if (item == null) {
                continue;
            }
            try {
                String slot;
                // Goggles are tested first, so an item that is both goggles and a bauble goes to
                // the head slot.
                if (equipment && runtime.values().isInstance(item, GOGGLES)) {
                    slot = HEAD;
                } else if (baublesLoaded && runtime.values().isInstance(item, Tc4BaubleAccessors.Bauble.class)) {
                    slot = baubleSlot(runtime, id, item);
                } else {
                    continue;
                }
                // discovered counts every goggles or bauble candidate, including those that end
                // with no slot. The logged "X of Y" can therefore show, say, 5 of 7 when two
                // baubles have an unmapped type.
                discovered++;
                if (slot == null) {
                    continue;
                }
                LegacyObject legacyStack = runtime.stack(new LegacyStack(id, 0, 1, ""));
                // An item with no host mapping is silently left out of the map.
                runtime.mappings().toHost("mfcl:item_stack", legacyStack, ItemStack.class)
                        .map(ItemStack::m_41720_)
                        .ifPresent(modern -> mapped.put(modern, slot));
            } catch (RuntimeException cause) {
                LogUtils.getLogger().debug("TC4 Curios skipped legacy item {}: {}", id,
                        cause.toString());
            }
        }
        itemToSlot = Map.copyOf(mapped);
        LogUtils.getLogger().info("TC4 Curios: classified {} of {} Thaumcraft items into Curios slots.",
                mapped.size(), discovered);
        // Head entries are exactly the goggles, because only goggles are assigned HEAD.
        Set<Item> gogglesItems = mapped.entrySet().stream()
                .filter(entry -> HEAD.equals(entry.getValue()))
                .map(Map.Entry::getKey)
                .collect(Collectors.toUnmodifiableSet());
        if (!gogglesItems.isEmpty()) {
            Tc4CuriosGoggles.install(runtime, gogglesItems);
        }
    }

    /**
     * getBaubleType needs a stack, so a fresh legacy stack for the id is built just for the query.
     * It returns null if the item reports no type.
     */
    private static String baubleSlot(LegacyRuntime runtime, String id, LegacyObject item) {
        LegacyObject legacyStack = runtime.stack(new LegacyStack(id, 0, 1, ""));
        Tc4BaubleAccessors.Bauble bauble = runtime.accessor(Tc4BaubleAccessors.Bauble.class, item);
        LegacyObject type = bauble.baubleType(legacyStack);
        if (type == null) {
            return null;
        }
        Tc4BaubleAccessors.BaubleType view =
                runtime.accessor(Tc4BaubleAccessors.BaubleType.class, type);
        // Converts the legacy enum constant name into the lower-case Curios slot identifier; any
        // other constant gives null and the item stays unmapped.
        return switch (view.name()) {
            case "AMULET" -> "amulet";
            case "RING" -> "ring";
            case "BELT" -> "belt";
            default -> null;
        };
    }

    private static boolean matchesAssignedSlot(SlotResult result) {
        // Accepts a stack only in the slot its item was assigned. An unmapped item looks up null,
        // and equals(null) is false, so it is rejected everywhere.
        return result.slotContext().identifier().equals(itemToSlot.get(result.stack().m_41720_()));
    }
}
