// Stand-in for the JEI API type IJeiRuntime; holds only the members this project calls.
package mezz.jei.api.runtime;

import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IRecipeManager;

public interface IJeiRuntime {
    IRecipeManager getRecipeManager();
    IJeiHelpers getJeiHelpers();
    IRecipesGui getRecipesGui();
}
