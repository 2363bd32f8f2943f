/*
 * Checks the scan aspect values installed by Started.load, which are read once into rules from
 * ScanRules.server. Blocks are compared against legacy item aspects, against each other, and
 * against literal values built by of. Together the tests cover name rules, parent blocks, explicit
 * values, block items and ids left without a rule.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.scan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import github.com.gengyoubo.mfcl.api.LegacyStack;
import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.api.aspect.TcItemAspects;
import github.com.gengyoubo.tcmodern.api.scan.AspectValues;
import github.com.gengyoubo.tcmodern.api.scan.ScanKey;
import github.com.gengyoubo.tcmodern.lib.scan.ScanRules;
import github.com.gengyoubo.tcmodern.tc4.Started;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class Tc4ScanDefaultsTest {
    private static Map<ScanKey, AspectValues> rules;

    @BeforeAll
    static void start() {
        Started.load();
        rules = ScanRules.server();
    }

    /**
     * Only for vanilla ids, since the minecraft namespace is prefixed.
     */
    private static AspectValues block(String id) { return rules.get(ScanKey.block("minecraft:" + id)); }

    /**
     * Builds AspectValues from alternating aspect names and Integer amounts, kept in the given
     * order.
     */
    private static AspectValues of(Object... pairs) {
        Map<String, Integer> values = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) values.put((String) pairs[i], (Integer) pairs[i + 1]);
        return new AspectValues(values);
    }

    @Test
    void startInstallsTheDefaults() {
        var runtime = TcModernApi.runtime().orElseThrow();
        AspectValues iron = TcItemAspects.of(runtime, runtime.stack(new LegacyStack("minecraft:iron_ore", 0, 1, ""))).orElseThrow();
        // Both iron ores take the aspects of the legacy iron ore item.
        assertEquals(iron, block("iron_ore"));
        assertEquals(iron, block("deepslate_iron_ore"));
        assertEquals(of("metallum", 4, "permutatio", 1), block("copper_block"));
        // A derived copper block shares the copper block's values.
        assertEquals(block("copper_block"), block("cut_copper_stairs"));
        assertEquals(of("tenebrae", 3, "sensus", 2, "mortuus", 2), block("sculk"));
        AspectValues cinnabar = TcItemAspects.of(runtime, runtime.stack(new LegacyStack("Thaumcraft:blockCustomOre", 0, 1, ""))).orElseThrow();
        // The deepslate cinnabar ore takes the legacy cinnabar ore's aspects; the amber stone has
        // values of its own that differ from them.
        assertEquals(cinnabar, rules.get(ScanKey.block("tc4modern:deepslate_cinnabar_ore")));
        assertNotEquals(cinnabar, rules.get(ScanKey.block("tc4modern:deepslate_amber_bearing_stone")));
        assertNotNull(rules.get(ScanKey.block("tc4modern:deepslate_amber_bearing_stone")));
        assertEquals(block("stone"), block("deepslate"));
        assertNotNull(rules.get(ScanKey.entity("minecraft:axolotl")));
        // The marker entity and the debug stick have no rule at all.
        assertFalse(rules.containsKey(ScanKey.entity("minecraft:marker")));
        assertFalse(rules.containsKey(ScanKey.item("minecraft:debug_stick")));
    }

    @Test
    void firstMatchingNameRuleWins() {
        // Sea lantern and soul lantern each get a single set of values, the one from the first
        // rule matching the name.
        assertEquals(of("aqua", 3, "vitreus", 2, "lux", 2), block("sea_lantern"));
        assertEquals(of("spiritus", 2, "terra", 1), block("soul_lantern"));
    }

    @Test
    void parentsReplaceNameRulesAndExplicitValuesWinOverBoth() {
        // Smooth basalt copies stone, while raw copper block and skeleton wall skull keep their
        // own explicit values.
        assertEquals(block("stone"), block("smooth_basalt"));
        assertEquals(of("metallum", 12, "permutatio", 4, "terra", 4), block("raw_copper_block"));
        assertEquals(of("mortuus", 4, "corpus", 2), block("skeleton_wall_skull"));
    }

    @Test
    void blockItemsTakeTheirBlocksValues() {
        for (String id : new String[] {"iron_ore", "raw_copper_block", "cut_copper_stairs"})
            assertEquals(block(id), rules.get(ScanKey.item("minecraft:" + id)), id);
        // An item that is not a block still has its own entry.
        assertEquals(of("metallum", 4, "permutatio", 1), rules.get(ScanKey.item("minecraft:copper_ingot")));
    }
}
