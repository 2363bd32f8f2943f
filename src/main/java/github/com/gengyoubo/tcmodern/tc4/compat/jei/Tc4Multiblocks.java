/*
 * Builds the fixed list of six multiblock recipes shown by the JEI multiblock category. The static
 * all method makes a one-off instance that holds the runtime and converter. build describes each
 * structure as a legend of symbol-to-part entries plus text layers, and recipe turns those layers
 * into placed blocks, per-symbol material counts and an ordered aspect cost. Parts for prefixed
 * legacy names come from legacy, which asks the runtime for a block state and the converter for an
 * item; plain blocks go through vanilla.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.jei;

import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.mfcl.api.LegacyStack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Legacy multiblock patterns converted to block states and stacks. */
final class Tc4Multiblocks {
    /**
     * Prefix joined to every legacy block or item name before it reaches the runtime or converter,
     * so callers pass bare names such as blockTable.
     */
    private static final String TC = "Thaumcraft:";
    private final LegacyRuntime runtime;
    private final JeiRecipeConverter converter;

    private Tc4Multiblocks(LegacyRuntime runtime, JeiRecipeConverter converter) {
        this.runtime = runtime;
        this.converter = converter;
    }

    /**
     * Entry point. The same wands list becomes the tool list of every recipe except the research
     * table, and the result is a new ArrayList in build order.
     */
    static List<MultiblockCategory.Recipe> all(
            LegacyRuntime runtime, JeiRecipeConverter converter, List<ItemStack> wands) {
        return new Tc4Multiblocks(runtime, converter).build(wands);
    }

    private List<MultiblockCategory.Recipe> build(List<ItemStack> wands) {
        ArrayList<MultiblockCategory.Recipe> result = new ArrayList<>();

        // The research table's tool is the inkwell when the converter can map it; if it can't, the
        // recipe is still added with no tools.
        List<ItemStack> ink = converter.map(new LegacyStack(TC + "ItemInkwell", 0, 1, ""))
                .map(List::of).orElse(List.of());
        // Passed as a String[][] to the varargs, this is one layer holding one row, so the result
        // is 2 wide, 1 high and 1 deep with two T blocks; the empty research string and empty cost
        // map give no research and no aspects.
        result.add(recipe("research_table", "", ink, Map.of(), Map.of(
                'T', legacy("blockTable", 0).asTrigger()),
                new String[][] {{"TT"}}));

        // Spaces have no legend entry, so they place nothing but still count toward the width;
        // each of the three layers is 3 by 3, giving a 3x3x3 recipe with materials b x4, p x1, s
        // x4, m x1 in first-seen order.
        result.add(recipe("infusion_altar", "INFUSION", wands, Map.of(
                "aer", 25, "ignis", 25, "aqua", 25, "terra", 25, "ordo", 25, "perditio", 25), Map.of(
                'b', legacy("blockCosmeticSolid", 7),
                's', legacy("blockCosmeticSolid", 6),
                'p', legacy("blockStoneDevice", 1),
                'm', legacy("blockStoneDevice", 2).asTrigger()),
                new String[] {"b b", " p ", "b b"}, new String[] {"s s", "   ", "s s"},
                new String[] {"   ", " m ", "   "}));

        result.add(recipe("infernal_furnace", "INFERNALFURNACE", wands, Map.of(
                "ignis", 50, "terra", 50), Map.of(
                'N', vanilla(Blocks.f_50197_).asTrigger(),
                'O', vanilla(Blocks.f_50080_).asTrigger(),
                'L', new MultiblockCategory.Part(Blocks.f_49991_.m_49966_(),
                        List.of(new ItemStack(Items.f_42448_)), false),
                'B', vanilla(Blocks.f_50183_).asTrigger()),
                new String[] {"NON", "OOO", "NON"}, new String[] {"NON", "OLO", "NBN"},
                new String[] {"NON", "O O", "NON"}));

        result.add(recipe("advanced_alchemy_furnace", "ADVALCHEMYFURNACE", wands, Map.of(
                "ignis", 50, "aqua", 50, "ordo", 50), Map.of(
                'A', legacy("blockMetalDevice", 3).asTrigger(),
                'F', legacy("blockStoneDevice", 0),
                'C', legacy("blockMetalDevice", 9).asTrigger(),
                'D', legacy("blockMetalDevice", 1)),
                new String[] {"AAA", "AFA", "AAA"}, new String[] {"DCD", "C C", "DCD"}));

        result.add(recipe("thaumatorium", "THAUMATORIUM", wands, Map.of(
                "ignis", 15, "ordo", 30, "aqua", 30), Map.of(
                'R', legacy("blockMetalDevice", 0),
                'C', legacy("blockMetalDevice", 9).asTrigger()),
                new String[] {"R"}, new String[] {"C"}, new String[] {"C"}));

        // Any wooden slab from the tag is accepted; fall back to a single vanilla slab.
        List<ItemStack> slabs = BuiltInRegistries.f_257033_.m_203431_(ItemTags.f_13175_)
                .map(tag -> tag.m_203614_().map(ItemStack::new).toList())
                .filter(list -> !list.isEmpty())
                .orElse(List.of(new ItemStack(Items.f_41914_)));
        // Four 3x3 layers: the first three are G shells with the blockAiry part at the centre of
        // the second, and the fourth is all S, whose items are the slab list above.
        result.add(recipe("node_jar", "NODEJAR", wands, Map.of(
                "aer", 70, "ignis", 70, "aqua", 70, "terra", 70, "ordo", 70, "perditio", 70), Map.of(
                'G', vanilla(Blocks.f_50058_).asTrigger(),
                'X', legacy("blockAiry", 0),
                'S', new MultiblockCategory.Part(Blocks.f_50398_.m_49966_(), slabs, false)),
                new String[] {"GGG", "GGG", "GGG"}, new String[] {"GGG", "GXG", "GGG"},
                new String[] {"GGG", "GGG", "GGG"}, new String[] {"SSS", "SSS", "SSS"}));
        return result;
    }

    private MultiblockCategory.Recipe recipe(
            String id,
            String research,
            List<ItemStack> tools,
            Map<String, Integer> cost,
            Map<Character, MultiblockCategory.Part> legend,
            String[]... layers) {
        // Scans every layer, row and column: y is the layer index, z the row index within a layer
        // and x the column within a row, so the arrays map straight onto Placed coordinates.
        ArrayList<MultiblockCategory.Placed> blocks = new ArrayList<>();
        LinkedHashMap<Character, Integer> counts = new LinkedHashMap<>();
        int sizeX = 0;
        // Depth comes only from the first layer's row count, and layers[0] means at least one
        // layer is required; an empty layers array throws ArrayIndexOutOfBoundsException.
        int sizeZ = layers[0].length;
        for (int y = 0; y < layers.length; y++) {
            for (int z = 0; z < layers[y].length; z++) {
                String row = layers[y][z];
                // Width is the longest row over all layers, so rows of unequal length still fit
                // inside the reported bounds.
                sizeX = Math.max(sizeX, row.length());
                for (int x = 0; x < row.length(); x++) {
                    char symbol = row.charAt(x);
                    // Characters with no legend entry, including spaces and any mistyped symbol,
                    // are skipped without error.
                    MultiblockCategory.Part part = legend.get(symbol);
                    if (part != null) {
                        blocks.add(new MultiblockCategory.Placed(x, y, z, part));
                        // LinkedHashMap keeps symbols in the order first met, which fixes the
                        // order of the materials list below.
                        counts.merge(symbol, 1, Integer::sum);
                    }
                }
            }
        }
        List<MultiblockCategory.Material> materials = counts.entrySet().stream()
                .map(entry -> new MultiblockCategory.Material(legend.get(entry.getKey()), entry.getValue()))
                .toList();
        // Aspects follow this fixed order rather than the cost map's order, which Map.of leaves
        // unspecified; keys outside these six are dropped. For the infernal furnace, cost {ignis
        // 50, terra 50} yields [ignis 50, terra 50].
        List<JeiAspect> aspects = List.of("aer", "ignis", "aqua", "terra", "ordo", "perditio").stream()
                .filter(cost::containsKey)
                .map(tag -> JeiAspect.of(tag).withAmount(cost.get(tag)))
                .toList();
        // Height is the number of layers.
        return new MultiblockCategory.Recipe(id, research, blocks, sizeX, layers.length, sizeZ,
                materials, tools, aspects);
    }

    /**
     * Maps the prefixed name and meta with count 1 through the converter, returning
     * ItemStack.f_41583_ when the converter gives no mapping.
     */
    private ItemStack item(String name, int meta) {
        return converter.map(new LegacyStack(TC + name, meta, 1, ""))
                .orElse(ItemStack.f_41583_);
    }

    private MultiblockCategory.Part legacy(String name, int meta) {
        BlockState state;
        try {
            // An empty Optional and an unsupported block both leave state null, so a part may
            // carry only items, only a state, or neither.
            state = runtime.hostBlock(TC + name, meta, BlockState.class).orElse(null);
        } catch (RuntimeException unsupported) {
            // Unsupported host block: keep the part with its items only.
            state = null;
        }
        // Unlike vanilla parts, legacy parts also keep the prefixed name and meta; the item list
        // holds the converted stack unless m_41619_ is true for it, in which case the list is
        // empty.
        return new MultiblockCategory.Part(state, Optional.of(item(name, meta))
                .filter(stack -> !stack.m_41619_()).map(List::of).orElse(List.of()),
                false, TC + name, meta);
    }

    private static MultiblockCategory.Part vanilla(Block block) {
        return new MultiblockCategory.Part(block.m_49966_(), List.of(new ItemStack(block)), false);
    }
}
