/*
 * Reads every recipe the original lists and rebuilds it as a TcRecipe. read sorts each recipe into
 * arcane, crucible or infusion and gathers its raw input slots. make converts the slots, output
 * and aspect list, using stack for each item. A recipe that fails to convert becomes an Issue, so
 * the rest are still read.
 */
package github.com.gengyoubo.tcmodern.api.recipe;

import github.com.gengyoubo.mfcl.api.LegacyAccessException;
import github.com.gengyoubo.mfcl.api.LegacyObject;
import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.mfcl.api.LegacyStack;
import github.com.gengyoubo.tcmodern.api.aspect.TcAspect;
import github.com.gengyoubo.tcmodern.api.aspect.TcAspectAccessors;
import github.com.gengyoubo.tcmodern.api.aspect.TcAspects;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Reads the original's recipes back, with an issue for each recipe it cannot express. */
public final class TcRecipes {
    public record Snapshot(List<TcRecipe> recipes, List<Issue> issues) {}
    public record Issue(String source, String detail) {}

    private TcRecipes() {}

    public static Snapshot snapshot(LegacyRuntime runtime) {
        List<TcRecipe> recipes = new ArrayList<>();
        List<Issue> issues = new ArrayList<>();
        LegacyObject[] all = runtime.accessor(TcRecipeAccessors.Api.class).recipes();
        // The index i is the recipe's position in the original's full list and goes into its id.
        // Failed entries therefore leave gaps: if recipe 5 fails, the neighbours keep ids ending
        // in /4 and /6.
        for (int i = 0; i < all.length; i++) {
            try {
                recipes.add(read(runtime, all[i], i));
            } catch (IllegalArgumentException | LegacyAccessException unsupported) {
                // Only IllegalArgumentException and LegacyAccessException are caught. The source
                // names the index and the legacy object's string form.
                issues.add(new Issue("recipe " + i + " " + all[i], unsupported.getMessage()));
            }
        }
        return new Snapshot(List.copyOf(recipes), List.copyOf(issues));
    }

    private static TcRecipe read(LegacyRuntime runtime, LegacyObject recipe, int index) {
        LegacyRuntime.Values values = runtime.values();
        List<Object> slots = new ArrayList<>();
        // Arcane is checked first and covers both arcane kinds. A recipe that is not a Shaped
        // instance is read as shapeless and gets width 0.
        if (values.isInstance(recipe, TcRecipeAccessors.Arcane.class)) {
            TcRecipeAccessors.Arcane arcane = runtime.accessor(TcRecipeAccessors.Arcane.class, recipe);
            boolean shaped = values.isInstance(recipe, TcRecipeAccessors.Shaped.class);
            slots.addAll(Arrays.asList(shaped ? runtime.accessor(TcRecipeAccessors.Shaped.class, recipe).input() : runtime.accessor(TcRecipeAccessors.Shapeless.class, recipe).input()));
            return make(runtime, shaped ? TcRecipe.Kind.ARCANE_SHAPED : TcRecipe.Kind.ARCANE_SHAPELESS, index, arcane.research(), slots, arcane.output(), arcane.aspects(), 0,
                    shaped ? runtime.accessor(TcRecipeAccessors.Shaped.class, recipe).width() : 0);
        }
        if (values.isInstance(recipe, TcRecipeAccessors.Crucible.class)) {
            TcRecipeAccessors.Crucible crucible = runtime.accessor(TcRecipeAccessors.Crucible.class, recipe);
            slots.add(crucible.catalyst());
            return make(runtime, TcRecipe.Kind.CRUCIBLE, index, crucible.research(), slots, crucible.output(), crucible.aspects(), 0, 0);
        }
        if (values.isInstance(recipe, TcRecipeAccessors.Infusion.class)) {
            TcRecipeAccessors.Infusion infusion = runtime.accessor(TcRecipeAccessors.Infusion.class, recipe);
            // The infusion's central input is the first slot, and its components follow in order.
            // instability is carried only for this kind; other kinds get 0.
            slots.add(infusion.input());
            slots.addAll(Arrays.asList(infusion.components()));
            return make(runtime, TcRecipe.Kind.INFUSION, index, infusion.research(), slots, infusion.output(), infusion.aspects(), infusion.instability(), 0);
        }
        throw new IllegalArgumentException("Unsupported recipe class");
    }

    private static TcRecipe make(LegacyRuntime runtime, TcRecipe.Kind kind, int index, String research, List<Object> slots, Object output,
                                 LegacyObject aspects, int instability, int width) {
        List<List<LegacyStack>> inputs = new ArrayList<>();
        for (Object slot : slots) {
            // A grid hole is an empty slot; an ore is its stacks, and an ore with none cannot be shown.
            List<LegacyStack> choices = new ArrayList<>();
            // An array gives one stack per element, null gives an empty list, and any other value
            // gives one stack, so a shaped hole gives []. A plain String such as an ore name
            // reaches stack and throws, and that recipe becomes an issue.
            for (Object choice : slot instanceof Object[] ore ? ore : slot == null ? new Object[0] : new Object[] {slot}) choices.add(stack(runtime, choice));
            // An empty array adds nothing in the loop, so it is rejected here rather than left as
            // a hole.
            if (slot instanceof Object[] ore && ore.length == 0) throw new IllegalArgumentException("An ore ingredient has no items");
            inputs.add(List.copyOf(choices));
        }
        TcAspectAccessors.AspectList list = runtime.accessor(TcAspectAccessors.AspectList.class, aspects);
        List<TcRecipe.AspectCost> costs = new ArrayList<>();
        for (LegacyObject aspect : list.aspects()) {
            TcAspect read = TcAspects.of(runtime, aspect);
            costs.add(new TcRecipe.AspectCost(read.tag(), list.amount(aspect), read.color(), read.texture()));
        }
        // The id joins the lower-cased kind name and the index, for example arcane_shaped/3. A
        // null research key becomes an empty string.
        return new TcRecipe(kind.name().toLowerCase(Locale.ROOT) + "/" + index, kind, research == null ? "" : research, List.copyOf(inputs),
                stack(runtime, output), List.copyOf(costs), instability, width);
    }

    private static LegacyStack stack(LegacyRuntime runtime, Object value) {
        if (!(value instanceof LegacyObject legacy)) throw new IllegalArgumentException("Not an item stack: " + value);
        return runtime.snapshot(legacy);
    }
}
