/*
 * Starts JEI once with the TC4 plugin and checks its categories and recipe lookups. It also covers
 * the JeiRecipeConverter limits, aspect ingredient identity, slot positions and the multiblock
 * layer scroller. The helpers list a type's recipes, lay out one recipe with an empty focus group,
 * find a recipe by its research key and print slot coordinates. start must run before any test,
 * since every helper reads the shared jei.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.jei;

import static org.junit.jupiter.api.Assertions.*;

import github.com.gengyoubo.mfcl.api.LegacyStack;
import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.api.recipe.TcRecipe;
import github.com.gengyoubo.tcmodern.tc4.Started;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import mezz.jei.Jei;
import mezz.jei.Layout;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.inputs.IJeiInputHandler;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class Tc4JeiPluginTest {
    private static Jei jei;

    @BeforeAll static void start() { Started.load(); jei = Jei.start(); }

    private static <T> List<T> recipes(RecipeType<T> type) { return jei.createRecipeLookup(type).get().toList(); }
    /**
     * orElseThrow makes any recipe that cannot be laid out fail the test.
     */
    private static <T> Layout<T> layout(RecipeType<T> type, T recipe) { return jei.layout(jei.getRecipeCategory(type), recipe, jei.getEmptyFocusGroup()).orElseThrow(); }
    /**
     * Picks the first recipe of the type whose source research equals the given key, and throws if
     * there is none.
     */
    private static JeiTcRecipe original(RecipeType<JeiTcRecipe> type, String research) { return recipes(type).stream().filter(r -> r.source().research().equals(research)).findFirst().orElseThrow(); }
    private static String positions(Layout<?> layout) { return layout.slots.stream().map(slot -> slot.x + "," + slot.y).toList().toString(); }

    @Test void registersEveryCategoryWithLaidOutRecipesAndFindsOneByItsOutput() {
        for (RecipeType<?> type : List.of(Tc4JeiPlugin.ARCANE, Tc4JeiPlugin.CRUCIBLE, Tc4JeiPlugin.INFUSION, AspectCompositionCategory.TYPE,
                AlchemyFurnaceCategory.TYPE, WandConversionCategory.TYPE, ItemInFluidCategory.TYPE, MultiblockCategory.TYPE)) {
            // Each category must hold at least one recipe; the uid in the message names the
            // failing category.
            assertFalse(recipes(type).isEmpty(), type.uid().toString());
            // Lays out every recipe so that the first one that cannot be laid out fails the test.
            // The raw cast lets one loop cover categories with different recipe types.
            recipes(type).forEach(recipe -> layout((RecipeType<Object>) type, recipe));
        }
        JeiTcRecipe infusion = original(Tc4JeiPlugin.INFUSION, "INFUSION");
        var output = List.of(jei.createFocus(RecipeIngredientRole.OUTPUT, VanillaTypes.ITEM_STACK, infusion.output()));
        // An output focus must return exactly the infusion recipes whose output uid matches, in
        // the same order as the full list.
        assertEquals(recipes(Tc4JeiPlugin.INFUSION).stream().filter(r -> jei.uid(r.output()).equals(jei.uid(infusion.output()))).toList(),
                jei.createRecipeLookup(Tc4JeiPlugin.INFUSION).limitFocus(output).get().toList());
        var asInput = List.of(jei.createFocus(RecipeIngredientRole.INPUT, VanillaTypes.ITEM_STACK, infusion.output()));
        // The same stack used as an input focus matches no infusion recipe.
        assertEquals(0, jei.createRecipeLookup(Tc4JeiPlugin.INFUSION).limitFocus(asInput).get().count());
    }

    @Test void converterExpandsWildcardsOverKnownSubtypesAndRejectsWhatItCannotShow() {
        var runtime = TcModernApi.runtime().orElseThrow();
        // Metadata 32767 is the wildcard here; it is expanded over subtypes only when the key is
        // in the converter's set.
        var shard = new LegacyStack("Thaumcraft:ItemShard", 32767, 1, "");
        var inkwell = new LegacyStack("Thaumcraft:ItemInkwell", 0, 1, "");
        // The shard key is the only key this converter may expand.
        var expanding = new JeiRecipeConverter(runtime, jei.getAllItemStacks(), Set.of(shard.key()));
        var recipe = new TcRecipe("t/0", TcRecipe.Kind.ARCANE_SHAPELESS, "", List.of(List.of(shard), List.of()), inkwell, List.of(), 0, 0);
        JeiTcRecipe converted = expanding.convert(recipe);
        // The single wildcard shard slot becomes seven distinct item uids.
        assertEquals(7, converted.inputs().get(0).stream().map(jei::uid).distinct().count());
        // An empty input slot stays an empty list.
        assertEquals(List.of(), converted.inputs().get(1));
        // With an empty set, the same wildcard is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new JeiRecipeConverter(runtime, jei.getAllItemStacks(), Set.of()).convert(recipe));
        var unknown = new LegacyStack("Thaumcraft:NoSuchItem", 0, 1, "");
        // An unknown legacy key is refused both as an input and, on the next line, as the output.
        assertThrows(IllegalArgumentException.class, () -> expanding.convert(new TcRecipe("t/1", TcRecipe.Kind.CRUCIBLE, "", List.of(List.of(unknown)), inkwell, List.of(), 0, 0)));
        assertThrows(IllegalArgumentException.class, () -> expanding.convert(new TcRecipe("t/2", TcRecipe.Kind.CRUCIBLE, "", List.of(List.of(inkwell)), unknown, List.of(), 0, 0)));
        var cost = new TcRecipe.AspectCost("aer", 1, 0, "");
        // Seventeen aspect costs are refused.
        assertThrows(IllegalArgumentException.class, () -> expanding.convert(new TcRecipe("t/3", TcRecipe.Kind.CRUCIBLE, "", List.of(List.of(inkwell)), inkwell, Collections.nCopies(17, cost), 0, 0)));
        var eighteen = Collections.nCopies(18, List.of(inkwell));
        // Eighteen inputs are refused for an infusion recipe, while the same eighteen are accepted
        // for arcane shapeless and all kept.
        assertThrows(IllegalArgumentException.class, () -> expanding.convert(new TcRecipe("t/4", TcRecipe.Kind.INFUSION, "", eighteen, inkwell, List.of(), 0, 0)));
        assertEquals(18, expanding.convert(new TcRecipe("t/5", TcRecipe.Kind.ARCANE_SHAPELESS, "", eighteen, inkwell, List.of(), 0, 0)).inputs().size());
    }

    @Test void anAspectIsTheSameIngredientWhateverItsAmount() {
        var helper = new JeiAspect.Helper();
        JeiAspect five = JeiAspect.of("aer").withAmount(5);
        // The uid ignores the amount: aer with 5 matches plain aer but differs from ignis.
        assertEquals(helper.getUniqueId(JeiAspect.of("aer"), UidContext.Ingredient), helper.getUniqueId(five, UidContext.Ingredient));
        assertNotEquals(helper.getUniqueId(JeiAspect.of("ignis"), UidContext.Ingredient), helper.getUniqueId(five, UidContext.Ingredient));
        // Normalising drops the amount and gives back the plain aspect.
        assertEquals(JeiAspect.of("aer"), helper.normalizeIngredient(five));
        var metallum = List.of(jei.createFocus(RecipeIngredientRole.INPUT, JeiAspect.TYPE, JeiAspect.of("metallum")));
        // An input focus on the metallum aspect returns the crucible recipes whose source aspects
        // include metallum, in list order.
        assertEquals(recipes(Tc4JeiPlugin.CRUCIBLE).stream().filter(r -> r.source().aspects().stream().anyMatch(a -> a.tag().equals("metallum"))).toList(), jei.createRecipeLookup(Tc4JeiPlugin.CRUCIBLE).limitFocus(metallum).get().toList());
    }

    @Test void recipeSlotsSitOnTheResearchPage() {
        // shaped 3 wide: the five filled grid cells, the output, then two aspects centred in a row
        assertEquals("[73,38, 55,56, 73,56, 91,56, 73,74, 73,13, 63,97, 81,97]", positions(layout(Tc4JeiPlugin.ARCANE, original(Tc4JeiPlugin.ARCANE, "THAUMOMETER"))));
        Layout<JeiTcRecipe> shapeless = layout(Tc4JeiPlugin.ARCANE, original(Tc4JeiPlugin.ARCANE, "INKWELL"));
        // Two inputs, the output, and one aspect at x 72, the midpoint of the 63 and 81 used when
        // there are two aspects; the layout is flagged shapeless.
        assertEquals("[55,38, 73,38, 73,13, 72,97]", positions(shapeless));
        assertTrue(shapeless.shapeless);
        // infusion: the centre item, its two components above and below on the circle, the output, two essentia
        assertEquals("[73,53, 73,31, 73,76, 73,16, 63,93, 81,93]", positions(layout(Tc4JeiPlugin.INFUSION, original(Tc4JeiPlugin.INFUSION, "INFUSION"))));
    }

    @Test void multiblockViewStepsThroughItsLayersOnScroll() throws ReflectiveOperationException {
        var all = recipes(MultiblockCategory.TYPE);
        // Takes the first input handler of the thaumatorium multiblock layout.
        IJeiInputHandler view = layout(MultiblockCategory.TYPE, all.stream().filter(r -> r.id().equals("thaumatorium")).findFirst().orElseThrow()).inputHandlers.get(0);
        // Reads the private layer field by reflection to see which layer the view is on.
        var layer = view.getClass().getDeclaredField("layer");
        layer.setAccessible(true);
        StringBuilder seen = new StringBuilder();
        // Each upward scroll must be handled. The recorded layers are 0, 1, 2, then -1, and a
        // downward scroll from -1 gives 2, so the value wraps between 2 and -1 in both directions.
        for (int i = 0; i < 4; i++) { assertTrue(view.handleMouseScrolled(10, 10, 1)); seen.append(layer.getInt(view)).append(' '); }
        view.handleMouseScrolled(10, 10, -1);
        seen.append(layer.getInt(view));
        assertEquals("0 1 2 -1 2", seen.toString());
        // A zero scroll amount is not handled.
        assertFalse(view.handleMouseScrolled(10, 10, 0));
        IJeiInputHandler flat = layout(MultiblockCategory.TYPE, all.stream().filter(r -> r.sizeY() == 1).findFirst().orElseThrow()).inputHandlers.get(0);
        // A structure only one layer high does not handle scrolling.
        assertFalse(flat.handleMouseScrolled(10, 10, 1));
    }
}
