package github.com.gengyoubo.tcmodern.api.recipe;

import github.com.gengyoubo.mfcl.api.LegacyRuntime;

/** Adds recipe definitions to the original. */
public final class TcRecipeRegistrar {
    private TcRecipeRegistrar() {}

    public static void register(LegacyRuntime runtime, TcRecipeDefinition definition) {
        throw new UnsupportedOperationException("JSON recipes from mods' data and the config folder reach the original");
    }
}
