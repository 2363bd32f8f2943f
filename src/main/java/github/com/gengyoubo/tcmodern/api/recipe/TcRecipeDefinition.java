/*
 * Describes recipes for TcRecipeRegistrar, which turns each of the four record kinds into one call
 * on the original. Each aspects map goes from tag to amount, and every tag must name an existing
 * aspect.
 */
package github.com.gengyoubo.tcmodern.api.recipe;

import github.com.gengyoubo.mfcl.api.LegacyStack;
import java.util.List;
import java.util.Map;

/** A recipe to add to the original, in the four shapes the original knows. */
public sealed interface TcRecipeDefinition {
    /**
     * An Ore is passed to the original as its name, and an Item as its legacy stack.
     */
    sealed interface Ingredient {
        record Ore(String name) implements Ingredient {}
        record Item(LegacyStack stack) implements Ingredient {}
    }
    record Crucible(String research, Ingredient catalyst, Map<String, Integer> aspects, LegacyStack result) implements TcRecipeDefinition {}
    record Infusion(String research, LegacyStack input, List<LegacyStack> components, Map<String, Integer> aspects, LegacyStack result,
                    int instability) implements TcRecipeDefinition {}
    /**
     * The rows of pattern use the characters of key; mirrored becomes the leading flag of the
     * shaped recipe array.
     */
    record ArcaneShaped(String research, List<String> pattern, Map<Character, Ingredient> key, Map<String, Integer> aspects, LegacyStack result,
                        boolean mirrored) implements TcRecipeDefinition {}
    record ArcaneShapeless(String research, List<Ingredient> ingredients, Map<String, Integer> aspects, LegacyStack result) implements TcRecipeDefinition {}
}
