package github.com.gengyoubo.tcmodern.api.recipe;

import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import java.util.List;

/** Reads the original's recipes back, with an issue for each recipe it cannot express. */
public final class TcRecipes {
    public record Snapshot(List<TcRecipe> recipes, List<Issue> issues) {}
    public record Issue(String source, String detail) {}

    private TcRecipes() {}

    public static Snapshot snapshot(LegacyRuntime runtime) {
        throw new UnsupportedOperationException("JSON recipes from mods' data and the config folder reach the original");
    }
}
