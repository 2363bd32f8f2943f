package github.com.gengyoubo.tcmodern.api.recipe;

import github.com.gengyoubo.mfcl.api.LegacyStack;
import java.util.List;

/** One original recipe as the mod reads it: inputs per slot as legacy stacks (alternatives in each), output, aspect costs. */
public record TcRecipe(String id, Kind kind, String research, List<List<LegacyStack>> inputs, LegacyStack output,
                       List<AspectCost> aspects, int instability, int width) {
    public enum Kind { ARCANE_SHAPED, ARCANE_SHAPELESS, CRUCIBLE, INFUSION }
    public record AspectCost(String tag, int amount, int color, String texture) {}
}
