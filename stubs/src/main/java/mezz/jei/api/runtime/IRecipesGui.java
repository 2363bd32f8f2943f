// Stand-in for the JEI API type IRecipesGui; holds only the members this project calls.
package mezz.jei.api.runtime;

import java.util.List;
import mezz.jei.api.recipe.RecipeType;

public interface IRecipesGui { void showTypes(List<RecipeType<?>> recipeTypes); }
