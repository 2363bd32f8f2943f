/*
 * Builds default scan aspect values in a fixed sequence of passes. First, vanilla items are turned
 * into legacy stacks through the runtime mappings. Blocks, items and entities with a minecraft: id
 * then receive that legacy stack, a name-based aspect table or a parent key. Blocks are registered
 * with registerDefault first and only then relinked with replaceDefault and define. Block items
 * are registered after all block keys, because they point at them. The name tables are tried top
 * to bottom and the first match wins, so reordering a rule changes results.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.scan;

import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.mfcl.api.LegacyStack;
import github.com.gengyoubo.tcmodern.api.scan.AspectValues;
import github.com.gengyoubo.tcmodern.api.scan.ScanKey;
import github.com.gengyoubo.tcmodern.api.scan.TcScanApi;
import github.com.gengyoubo.tcmodern.api.scan.TcScanRegistry;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.BlockFamilies;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.block.Block;

/**
 * Installs default scan values for vanilla blocks, items and entities and for TC4Modern's deepslate ores.
 */
public final class Tc4ScanDefaults {
    /**
     * Set during class initialization; every registry call in this class goes to this one
     * instance.
     */
    private static final TcScanRegistry REGISTRY = TcScanApi.registry();

    private Tc4ScanDefaults() {
    }

    public static void install(LegacyRuntime runtime) {
        // Maps each mapped minecraft: item id to its legacy snapshot. It is consulted for blocks
        // that share that id and for non-block items, ahead of the name tables.
        Map<String, LegacyStack> nativeItems = new HashMap<>();
        for (Item item : BuiltInRegistries.f_257033_) {
            String id = BuiltInRegistries.f_257033_.m_7981_(item).toString();
            if (id.startsWith("minecraft:") && item != Items.f_41852_) {
                try {
                    // Only a present mapping result is snapshotted and stored, so an item without
                    // a mapping simply has no entry.
                    runtime.mappings().toLegacy("mfcl:item_stack", new ItemStack(item))
                            .map(runtime::snapshot)
                            .ifPresent(stack -> nativeItems.put(id, stack));
                } catch (RuntimeException ignored) {
                    // Items that cannot be mapped to a legacy stack are skipped.
                }
            }
        }

        for (Block block : BuiltInRegistries.f_256975_) {
            String id = BuiltInRegistries.f_256975_.m_7981_(block).toString();
            // Blocks outside the minecraft namespace, and blocks for which m_49966_().m_60795_()
            // is true, get no default in this pass.
            if (!id.startsWith("minecraft:") || block.m_49966_().m_60795_()) {
                continue;
            }
            // A block whose id also names a mapped item reuses that item's legacy stack. Otherwise
            // blockValues decides by name, and null leaves the block without a default.
            TcScanRegistry.Definition source = nativeItems.containsKey(id)
                    ? TcScanRegistry.Definition.original(nativeItems.get(id))
                    : blockValues(id.substring("minecraft:".length()));
            if (source != null) {
                REGISTRY.registerDefault(ScanKey.block(id), source);
            }
        }
        // Each variant block of every block family is pointed at the family's m_175951_ block.
        // This runs after the block defaults above, so replaceDefault is called on keys that may
        // already hold one.
        BlockFamilies.m_175934_().forEach(family -> family.m_175954_().forEach((variant, variantBlock) ->
                parent(BuiltInRegistries.f_256975_.m_7981_(variantBlock).toString(),
                        BuiltInRegistries.f_256975_.m_7981_(family.m_175951_()).toString())));

        // Second block pass, run once every first-pass default and family link exists. Several
        // rules may fire for one id, and their calls reach the registry in the order written.
        for (Block block : BuiltInRegistries.f_256975_) {
            String id = BuiltInRegistries.f_256975_.m_7981_(block).toString();
            if (!id.startsWith("minecraft:")) {
                continue;
            }
            String name = id.substring("minecraft:".length());
            // Example: deepslate_iron_ore becomes a child of minecraft:iron_ore.
            if (name.startsWith("deepslate_") && name.endsWith("_ore")) {
                parent(id, "minecraft:" + name.substring("deepslate_".length()));
            }
            if (List.of("deepslate", "polished_deepslate", "deepslate_bricks", "deepslate_tiles", "tuff",
                    "calcite", "dripstone_block", "smooth_basalt", "blackstone", "polished_blackstone",
                    "polished_blackstone_bricks").contains(name)) {
                parent(id, "minecraft:stone");
            }
            if (name.equals("cobbled_deepslate")) {
                parent(id, "minecraft:cobblestone");
            }
            // Explicit tables go through define rather than registerDefault; bone_block, for
            // instance, gets mortuus 6, corpus 3, tutamen 3.
            TcScanRegistry.Definition explicit = explicitBlockValues(name);
            if (explicit != null) {
                REGISTRY.define(ScanKey.block(id), explicit);
            }
            // Example: wither_skeleton_wall_skull is linked to wither_skeleton_skull, and
            // zombie_wall_head to zombie_head.
            if (name.endsWith("_wall_skull") || name.endsWith("_wall_head")) {
                parent(id, "minecraft:" + name.replace("_wall_", "_"));
            }
            // Any other copper block, such as waxed_cut_copper, is linked to copper_block. Raw
            // blocks, both ores and copper_block itself are excluded. So deepslate_copper_ore
            // receives only its ore link, and copper_block is never made its own parent.
            if (name.contains("copper") && !name.startsWith("raw_") && !name.equals("copper_ore")
                    && !name.equals("deepslate_copper_ore") && !name.equals("copper_block")) {
                parent(id, "minecraft:copper_block");
            }
            // Ten wood types are mapped onto oak blocks; for example, warped_planks goes to
            // oak_planks and crimson_stem to oak_log. Oak is not in the list, so oak blocks are
            // never linked to themselves.
            for (String wood : List.of("spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove",
                    "cherry", "bamboo", "crimson", "warped")) {
                if (name.equals(wood + "_planks")) {
                    parent(id, "minecraft:oak_planks");
                }
                if (name.equals(wood + "_log") || name.equals("stripped_" + wood + "_log")
                        || name.equals(wood + "_wood") || name.equals("stripped_" + wood + "_wood")
                        || name.equals(wood + "_stem") || name.equals(wood + "_hyphae")) {
                    parent(id, "minecraft:oak_log");
                }
                if (name.equals(wood + "_leaves")) {
                    parent(id, "minecraft:oak_leaves");
                }
            }
        }

        // Item pass, run after every block key has been set up, since block items refer to those
        // keys.
        for (Item item : BuiltInRegistries.f_257033_) {
            String id = BuiltInRegistries.f_257033_.m_7981_(item).toString();
            if (!id.startsWith("minecraft:") || item == Items.f_41852_) {
                continue;
            }
            // A BlockItem always points at its block's key, even when a native stack exists for
            // it. Other items use their native stack, and only unmapped ones fall through to
            // itemValues.
            TcScanRegistry.Definition source = item instanceof BlockItem blockItem
                    ? TcScanRegistry.Definition.parent(ScanKey.block(
                            BuiltInRegistries.f_256975_.m_7981_(blockItem.m_40614_()).toString()))
                    : nativeItems.containsKey(id)
                    ? TcScanRegistry.Definition.original(nativeItems.get(id))
                    : itemValues(item, id.substring("minecraft:".length()));
            if (source != null) {
                REGISTRY.registerDefault(ScanKey.item(id), source);
            }
            // When explicitBlockValues returns a table for m_135815_ of the placed block's id, the
            // item key is also tied to the block key through inherit, after its registerDefault.
            if (item instanceof BlockItem blockItem
                    && explicitBlockValues(BuiltInRegistries.f_256975_.m_7981_(blockItem.m_40614_()).m_135815_()) != null) {
                REGISTRY.inherit(ScanKey.item(id), ScanKey.block(
                        BuiltInRegistries.f_256975_.m_7981_(blockItem.m_40614_()).toString()));
            }
        }

        // An entity gets a default only when entityValues knows its name; there is no native-stack
        // or parent fallback for entities.
        for (EntityType<?> type : BuiltInRegistries.f_256780_) {
            String id = BuiltInRegistries.f_256780_.m_7981_(type).toString();
            if (!id.startsWith("minecraft:")) {
                continue;
            }
            TcScanRegistry.Definition values = entityValues(id.substring("minecraft:".length()));
            if (values != null) {
                REGISTRY.registerDefault(ScanKey.entity(id), values);
            }
        }

        // The array index becomes the legacy meta value, so order matters.
        // tc4modern:deepslate_cinnabar_ore gets 0, air_infused_stone gets 1, and
        // amber_bearing_stone gets 7.
        String[] ores = {"cinnabar_ore", "air_infused_stone", "fire_infused_stone", "water_infused_stone",
                "earth_infused_stone", "order_infused_stone", "entropy_infused_stone", "amber_bearing_stone"};
        for (int meta = 0; meta < ores.length; meta++) {
            REGISTRY.registerDefault(ScanKey.block("tc4modern:deepslate_" + ores[meta]),
                    TcScanRegistry.Definition.original(
                            new LegacyStack("Thaumcraft:blockCustomOre", meta, 1, "")));
        }
    }

    /**
     * Both arguments are block ids. The child's default is replaced by a reference to the parent
     * block key, and nothing here checks that the parent key has a default.
     */
    private static void parent(String child, String parent) {
        REGISTRY.replaceDefault(ScanKey.block(child), TcScanRegistry.Definition.parent(ScanKey.block(parent)));
    }

    /**
     * Substring rules are tried in order and the first match wins. sea_lantern hits the prismarine
     * rule before the lantern rule and gets aqua 3, vitreus 2, lux 2. soul_lantern hits the soul
     * rule, and bamboo_planks hits the plant rule, getting herba 2 rather than arbor 4. Any name
     * containing copper, such as cut_copper_stairs, takes the first rule.
     */
    private static TcScanRegistry.Definition blockValues(String name) {
        if (name.contains("copper")) return values("metallum", 4, "permutatio", 1);
        if (name.contains("amethyst")) return values("vitreus", 4, "praecantatio", 2);
        if (name.contains("sculk")) return values("tenebrae", 3, "sensus", 2, "mortuus", 2);
        if (name.equals("ancient_debris")) return values("terra", 4, "metallum", 4, "ignis", 2);
        if (name.contains("netherite")) return values("metallum", 32, "ignis", 16, "tutamen", 16);
        if (name.contains("prismarine") || name.equals("sea_lantern")) return values("aqua", 3, "vitreus", 2, "lux", 2);
        if (name.contains("coral") || name.contains("kelp") || name.contains("seagrass")) return values("herba", 2, "aqua", 2);
        if (name.contains("ice") || name.equals("powder_snow")) return values("gelum", 2, "aqua", 1);
        if (name.contains("magma") || name.contains("basalt")) return values("terra", 2, "ignis", 2);
        if (name.contains("soul")) return values("spiritus", 2, "terra", 1);
        if (name.contains("honey") || name.equals("bee_nest") || name.equals("beehive")) return values("fames", 2, "bestia", 1, "arbor", 1);
        if (name.contains("mud")) return values("terra", 2, "aqua", 1);
        if (name.contains("moss") || name.contains("azalea") || name.contains("roots") || name.contains("flower")
                || name.contains("petals") || name.contains("lichen") || name.contains("vine") || name.contains("bamboo"))
            return values("herba", 2);
        if (name.contains("log") || name.contains("wood") || name.contains("stem") || name.contains("planks")
                || name.contains("bookshelf") || name.contains("barrel")) return values("arbor", 4);
        if (name.contains("lantern") || name.contains("candle") || name.contains("shroomlight") || name.contains("froglight"))
            return values("lux", 3, "ignis", 1);
        if (name.contains("observer") || name.contains("piston") || name.contains("sensor")) return values("machina", 3, "potentia", 2);
        if (name.contains("glass")) return values("vitreus", 2);
        return null;
    }

    /**
     * Shulker boxes of every color are caught by the suffix test before the exact-name table. Any
     * other unlisted name returns null.
     */
    private static TcScanRegistry.Definition explicitBlockValues(String name) {
        if (name.endsWith("shulker_box")) return values("vacuos", 4, "alienis", 4, "tutamen", 2);
        return switch (name) {
            case "crying_obsidian" -> values("terra", 2, "aqua", 2, "tenebrae", 1);
            case "bone_block" -> values("mortuus", 6, "corpus", 3, "tutamen", 3);
            case "skeleton_skull" -> values("mortuus", 4, "corpus", 2);
            case "wither_skeleton_skull" -> values("mortuus", 4, "exanimis", 2, "ignis", 2);
            case "zombie_head" -> values("mortuus", 4, "exanimis", 2, "humanus", 2);
            case "player_head" -> values("humanus", 4, "corpus", 2);
            case "creeper_head" -> values("mortuus", 2, "perditio", 2, "ignis", 2);
            case "dragon_head" -> values("mortuus", 4, "alienis", 4, "praecantatio", 4);
            case "piglin_head" -> values("mortuus", 2, "humanus", 2, "lucrum", 2);
            case "chain" -> values("metallum", 3, "vinculum", 2);
            case "lodestone" -> values("terra", 4, "metallum", 4, "iter", 4);
            case "raw_iron_block" -> values("metallum", 16, "terra", 4);
            case "raw_gold_block" -> values("metallum", 12, "lucrum", 6, "terra", 4);
            case "raw_copper_block" -> values("metallum", 12, "permutatio", 4, "terra", 4);
            default -> null;
        };
    }

    private static TcScanRegistry.Definition itemValues(Item item, String name) {
        // Exact names take precedence over the name and type rules below.
        TcScanRegistry.Definition named = switch (name) {
            case "recovery_compass" -> values("iter", 4, "mortuus", 2, "sensus", 2);
            case "brush" -> values("instrumentum", 2, "sensus", 2, "cognitio", 1);
            case "spyglass" -> values("sensus", 4, "vitreus", 2, "metallum", 2);
            case "raw_iron" -> values("metallum", 2, "terra", 1);
            case "raw_gold" -> values("metallum", 1, "lucrum", 1, "terra", 1);
            case "raw_copper" -> values("metallum", 1, "permutatio", 1, "terra", 1);
            default -> null;
        };
        if (named != null) return named;
        // Netherite is tested before copper and before the type checks, so netherite_sword gets
        // metallum 8, ignis 4, tutamen 4 instead of the tool values.
        if (name.contains("netherite")) return values("metallum", 8, "ignis", 4, "tutamen", 4);
        if (name.contains("copper")) return values("metallum", 4, "permutatio", 1);
        if (name.equals("amethyst_shard")) return values("vitreus", 2, "praecantatio", 1);
        if (name.equals("echo_shard")) return values("sensus", 4, "tenebrae", 2, "mortuus", 2);
        if (name.equals("trident")) return values("telum", 6, "aqua", 4);
        if (name.equals("totem_of_undying")) return values("victus", 8, "spiritus", 4, "praecantatio", 4);
        if (name.equals("elytra")) return values("volatus", 8, "iter", 4, "tutamen", 2);
        if (name.equals("nautilus_shell") || name.equals("heart_of_the_sea")) return values("aqua", 6, "praecantatio", 2);
        // Type checks come after all name tests, so an item matched by name keeps those values
        // whatever its class.
        if (item instanceof ArmorItem) return values("tutamen", 4, "metallum", 2);
        if (item instanceof TieredItem || item instanceof BowItem || item instanceof CrossbowItem) return values("instrumentum", 3, "telum", 2);
        if (item instanceof BoatItem) return values("arbor", 4, "aqua", 2, "iter", 2);
        if (item instanceof SpawnEggItem) return values("bestia", 2, "spiritus", 2);
        if (item instanceof RecordItem) return values("sensus", 4, "lucrum", 2);
        // Victus is half of the food's nutrition, rounded down by integer division, with a minimum
        // of 1. For example, 5 gives 2 and 1 gives 1.
        if (item.m_41472_()) return values("victus", Math.max(1, item.getFoodProperties(new ItemStack(item), null).m_38744_() / 2), "fames", 1);
        // The remaining suffix and substring rules apply only to items that matched nothing above
        // and are not caught by the m_41472_ test. Anything left returns null and gets no default.
        if (name.endsWith("_dye")) return values("sensus", 1);
        if (name.endsWith("_banner_pattern") || name.contains("pottery_sherd")) return values("sensus", 2, "cognitio", 1);
        if (name.endsWith("_smithing_template")) return values("fabrico", 2, "cognitio", 2);
        return null;
    }

    /**
     * Exact-name lookup only: several names share one table, and unlisted entities return null.
     */
    private static TcScanRegistry.Definition entityValues(String name) {
        return switch (name) {
            case "warden" -> values("bestia", 16, "tenebrae", 8, "sensus", 8, "perditio", 8);
            case "allay" -> values("volatus", 4, "spiritus", 4, "vacuos", 2);
            case "axolotl" -> values("bestia", 2, "aqua", 4, "victus", 2);
            case "frog" -> values("bestia", 2, "aqua", 2, "motus", 1);
            case "tadpole" -> values("bestia", 1, "aqua", 2, "victus", 1);
            case "goat" -> values("bestia", 4, "terra", 2, "motus", 2);
            case "piglin" -> values("bestia", 4, "humanus", 4, "lucrum", 2);
            case "piglin_brute" -> values("bestia", 4, "humanus", 4, "telum", 4);
            case "hoglin" -> values("bestia", 4, "ignis", 2, "fames", 2);
            case "zoglin" -> values("bestia", 4, "exanimis", 2, "perditio", 2);
            case "strider" -> values("bestia", 3, "ignis", 4, "iter", 2);
            case "glow_squid" -> values("bestia", 2, "aqua", 4, "lux", 4);
            case "phantom" -> values("volatus", 4, "exanimis", 4, "tenebrae", 2);
            case "vex" -> values("volatus", 2, "spiritus", 4, "telum", 2);
            case "shulker" -> values("tutamen", 4, "alienis", 4, "volatus", 2);
            case "shulker_bullet" -> values("volatus", 2, "alienis", 2);
            case "endermite" -> values("bestia", 2, "alienis", 2);
            case "sniffer" -> values("bestia", 6, "herba", 4, "sensus", 2);
            case "camel" -> values("bestia", 6, "iter", 4, "terra", 2);
            case "bee" -> values("bestia", 2, "volatus", 2, "herba", 2);
            case "dolphin" -> values("bestia", 4, "aqua", 4, "motus", 2);
            case "turtle" -> values("bestia", 4, "aqua", 2, "tutamen", 2);
            case "cod", "salmon", "tropical_fish" -> values("bestia", 1, "aqua", 2);
            case "pufferfish" -> values("bestia", 1, "aqua", 2, "venenum", 2);
            case "guardian" -> values("bestia", 4, "aqua", 4, "sensus", 2);
            case "elder_guardian" -> values("bestia", 8, "aqua", 8, "sensus", 4, "tutamen", 4);
            case "drowned" -> values("exanimis", 4, "aqua", 2, "mortuus", 2);
            case "husk" -> values("exanimis", 4, "terra", 2, "mortuus", 2);
            case "stray" -> values("exanimis", 4, "gelum", 2, "mortuus", 2);
            case "wither_skeleton" -> values("exanimis", 4, "ignis", 2, "mortuus", 2);
            case "zombie_villager" -> values("exanimis", 4, "humanus", 2, "mortuus", 2);
            case "skeleton_horse" -> values("bestia", 4, "exanimis", 4, "mortuus", 2);
            case "zombie_horse" -> values("bestia", 4, "exanimis", 4, "mortuus", 2);
            case "donkey", "mule" -> values("bestia", 4, "terra", 2, "iter", 2);
            case "llama", "trader_llama" -> values("bestia", 4, "terra", 2, "pannus", 2);
            case "cat" -> values("bestia", 3, "sensus", 2, "motus", 1);
            case "fox" -> values("bestia", 3, "motus", 2, "sensus", 1);
            case "panda" -> values("bestia", 6, "herba", 2, "fames", 2);
            case "parrot" -> values("bestia", 2, "volatus", 2, "sensus", 2);
            case "polar_bear" -> values("bestia", 6, "gelum", 2, "telum", 2);
            case "rabbit" -> values("bestia", 1, "motus", 2, "terra", 1);
            case "pillager", "vindicator" -> values("humanus", 4, "telum", 2, "perditio", 2);
            case "evoker" -> values("humanus", 4, "praecantatio", 4, "spiritus", 2);
            case "illusioner" -> values("humanus", 4, "praecantatio", 4, "sensus", 2);
            case "ravager" -> values("bestia", 8, "telum", 4, "perditio", 4);
            case "wandering_trader" -> values("humanus", 4, "lucrum", 4, "iter", 2);
            case "trident" -> values("telum", 4, "aqua", 2, "motus", 2);
            case "evoker_fangs" -> values("telum", 2, "praecantatio", 2);
            case "spectral_arrow" -> values("telum", 1, "lux", 1, "sensus", 1);
            default -> null;
        };
    }

    /**
     * Arguments alternate an aspect name (String) and an amount (Integer). An odd count throws
     * ArrayIndexOutOfBoundsException, and a wrong type throws ClassCastException. The
     * LinkedHashMap keeps the given order; a repeated name keeps the later amount at its first
     * position.
     */
    private static TcScanRegistry.Definition values(Object... pairs) {
        Map<String, Integer> values = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], (Integer) pairs[i + 1]);
        }
        return TcScanRegistry.Definition.aspects(new AspectValues(values));
    }
}
