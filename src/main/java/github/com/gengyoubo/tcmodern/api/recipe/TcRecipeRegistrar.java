/*
 * Translates a TcRecipeDefinition into arguments for the original's static add methods. Results
 * and item ingredients become legacy stacks through runtime.stack, aspect maps become a fresh
 * AspectList, and ore ingredients stay as name strings. register picks the method by the
 * definition's record type.
 */
package github.com.gengyoubo.tcmodern.api.recipe;

import github.com.gengyoubo.mfcl.api.LegacyObject;
import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.tcmodern.api.aspect.TcAspectAccessors;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Adds recipe definitions to the original: ore names go as names (the original reads the ore's stacks), items as legacy stacks. */
public final class TcRecipeRegistrar {
    private TcRecipeRegistrar() {}

    /**
     * All arguments are evaluated before each api call, so an unknown aspect tag throws
     * IllegalArgumentException before anything is added to the original.
     */
    public static void register(LegacyRuntime runtime, TcRecipeDefinition definition) {
        TcRecipeAccessors.Api api = runtime.accessor(TcRecipeAccessors.Api.class);
        if (definition instanceof TcRecipeDefinition.Crucible r) {
            api.crucible(r.research(), runtime.stack(r.result()), ingredient(runtime, r.catalyst()), aspects(runtime, r.aspects()));
        } else if (definition instanceof TcRecipeDefinition.Infusion r) {
            api.infusion(r.research(), runtime.stack(r.result()), r.instability(), aspects(runtime, r.aspects()), runtime.stack(r.input()),
                    r.components().stream().map(runtime::stack).toArray(LegacyObject[]::new));
        } else if (definition instanceof TcRecipeDefinition.ArcaneShaped r) {
            // The original reads an optional leading mirrored flag, the rows, then symbol and ingredient pairs.
            List<Object> recipe = new ArrayList<>(List.of(r.mirrored()));
            // For mirrored true, pattern ["AB","BA"] and key {A=Ore "logWood", B=Item s}, the
            // array becomes [true, "AB", "BA", 'A', "logWood", 'B', legacy s]. The pairs follow
            // the key map's iteration order.
            recipe.addAll(r.pattern());
            r.key().forEach((symbol, ingredient) -> { recipe.add(symbol); recipe.add(ingredient(runtime, ingredient)); });
            api.shaped(r.research(), runtime.stack(r.result()), aspects(runtime, r.aspects()), recipe.toArray());
        } else if (definition instanceof TcRecipeDefinition.ArcaneShapeless r) {
            api.shapeless(r.research(), runtime.stack(r.result()), aspects(runtime, r.aspects()),
                    r.ingredients().stream().map(ingredient -> ingredient(runtime, ingredient)).toArray());
        }
    }

    private static Object ingredient(LegacyRuntime runtime, TcRecipeDefinition.Ingredient ingredient) {
        // Ingredient has only two kinds, so anything that is not an Ore is cast to Item.
        return ingredient instanceof TcRecipeDefinition.Ingredient.Ore ore ? ore.name() : runtime.stack(((TcRecipeDefinition.Ingredient.Item) ingredient).stack());
    }

    private static LegacyObject aspects(LegacyRuntime runtime, Map<String, Integer> amounts) {
        TcAspectAccessors.AspectLookup lookup = runtime.accessor(TcAspectAccessors.AspectLookup.class);
        LegacyObject list = runtime.accessor(TcAspectAccessors.AspectList.class).create();
        // Tags are looked up and added with their amounts in map order, and a missing tag throws
        // at the first such entry.
        amounts.forEach((tag, amount) -> {
            LegacyObject aspect = lookup.find(tag);
            if (aspect == null) throw new IllegalArgumentException("Unknown aspect " + tag);
            runtime.accessor(TcAspectAccessors.AspectList.class, list).add(aspect, amount);
        });
        return list;
    }
}
