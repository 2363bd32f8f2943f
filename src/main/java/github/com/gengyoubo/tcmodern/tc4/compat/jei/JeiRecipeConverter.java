/*
 * Turns TcRecipe values written with LegacyStack ingredients into JeiTcRecipe values holding
 * ItemStacks for JEI. The constructor maps each known ItemStack back to a legacy stack. It records
 * the concrete metadata variants found for the keys that recipes use with metadata 32767. convert
 * expands such ingredients into those variants, and map converts single stacks through
 * runtime.mappings(). map caches each result, failures included, so a repeated ingredient is
 * converted once.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.jei;

import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.mfcl.api.LegacyStack;
import github.com.gengyoubo.tcmodern.api.recipe.TcRecipe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.world.item.ItemStack;

final class JeiRecipeConverter {
    private final LegacyRuntime runtime;
    /**
     * Maps each key to the concrete legacy stacks seen among the known stacks, in discovery order,
     * with count forced to 1.
     */
    private final Map<String, Set<LegacyStack>> variants = new HashMap<>();
    /**
     * Caches one Optional per legacy stack, where an empty Optional marks a stack with no host
     * form.
     */
    private final Map<LegacyStack, Optional<ItemStack>> converted = new HashMap<>();

    JeiRecipeConverter(LegacyRuntime runtime, Collection<ItemStack> knownStacks, Set<String> wildcardKeys) {
        this.runtime = runtime;
        // With no keys to expand there is nothing to record, so the scan over every known stack is
        // skipped.
        if (wildcardKeys.isEmpty()) {
            return;
        }
        for (ItemStack stack : knownStacks) {
            // A stack whose mapping throws is skipped instead of aborting the whole scan.
            try {
                runtime.mappings().toLegacy("mfcl:item_stack", stack).ifPresent(old -> {
                    LegacyStack value = runtime.snapshot(old);
                    // Stacks that already carry metadata 32767 are not recorded. The LinkedHashSet
                    // drops duplicates while keeping first-seen order.
                    if (wildcardKeys.contains(value.key()) && value.metadata() != 32767) {
                        variants.computeIfAbsent(value.key(), ignored -> new LinkedHashSet<>())
                                .add(new LegacyStack(value.key(), value.metadata(), 1, value.snbt()));
                    }
                });
            } catch (RuntimeException ignored) {
            }
        }
    }

    JeiTcRecipe convert(TcRecipe recipe) {
        // The && binds tighter than ||: more than MAX_ASPECTS aspects always rejects, and more
        // than MAX_COMPONENTS components beside the centre input rejects only infusions.
        if (recipe.aspects().size() > TcRecipeCategory.MAX_ASPECTS
                || recipe.kind() == TcRecipe.Kind.INFUSION
                && recipe.inputs().size() > TcRecipeCategory.MAX_COMPONENTS + 1) {
            throw new IllegalArgumentException("Recipe exceeds the supported JEI display dimensions");
        }

        ArrayList<List<ItemStack>> inputs = new ArrayList<>();
        for (List<LegacyStack> slot : recipe.inputs()) {
            ArrayList<ItemStack> choices = new ArrayList<>();
            for (LegacyStack ingredient : slot) {
                if (ingredient.metadata() == 32767) {
                    // Each variant keeps the ingredient's key and count. The variant's snbt is
                    // used only when the ingredient's own snbt is empty.
                    for (LegacyStack variant : variants.getOrDefault(ingredient.key(), Set.of())) {
                        LegacyStack expanded = new LegacyStack(ingredient.key(), variant.metadata(),
                                ingredient.count(), ingredient.snbt().isEmpty() ? variant.snbt() : ingredient.snbt());
                        map(expanded).ifPresent(choices::add);
                    }
                    // Metadata 0 is added only when its item is damageable.
                    Optional<ItemStack> fresh = map(
                            new LegacyStack(ingredient.key(), 0, ingredient.count(), ingredient.snbt()));
                    fresh.filter(ItemStack::m_41763_).ifPresent(choices::add);
                    // continue skips the plain map call, which returns empty for metadata 32767
                    // anyway.
                    continue;
                }
                map(ingredient).ifPresent(choices::add);
            }
            // An empty slot stays empty, but a slot whose ingredients all fail to map rejects the
            // whole recipe.
            if (!slot.isEmpty() && choices.isEmpty()) {
                throw new IllegalArgumentException("No modern representation for required ingredient " + slot);
            }
            inputs.add(List.copyOf(choices));
        }

        // The output is required, so a recipe whose output cannot be mapped throws instead of
        // showing a blank result.
        ItemStack output = map(recipe.output()).orElseThrow(() -> new IllegalArgumentException(
                "No modern representation for output " + recipe.output()));
        return new JeiTcRecipe(recipe, inputs, output);
    }

    Optional<ItemStack> map(LegacyStack ingredient) {
        if (ingredient.metadata() == 32767) {
            return Optional.empty();
        }
        // Results are cached per LegacyStack, including empty ones, so a stack that threw or
        // mapped to nothing is never retried. Callers receive m_41777_ applied to the cached
        // value, not the cached value itself.
        return converted.computeIfAbsent(ingredient, old -> {
            try {
                return runtime.mappings().toHost("mfcl:item_stack", runtime.stack(old), ItemStack.class)
                        .filter(stack -> !stack.m_41619_())
                        .map(ItemStack::m_41777_);
            } catch (RuntimeException unsupported) {
                return Optional.empty();
            }
        }).map(ItemStack::m_41777_);
    }
}
