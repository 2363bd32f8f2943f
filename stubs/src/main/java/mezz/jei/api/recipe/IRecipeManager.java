// Stand-in for the JEI API type IRecipeManager; holds only the members this project calls.
package mezz.jei.api.recipe;

import java.util.Optional;
import mezz.jei.api.gui.IRecipeLayoutDrawable;
import mezz.jei.api.recipe.category.IRecipeCategory;

public interface IRecipeManager {
    <R> IRecipeLookup<R> createRecipeLookup(RecipeType<R> recipeType);
    <T> IRecipeCategory<T> getRecipeCategory(RecipeType<T> recipeType);
    <T> Optional<IRecipeLayoutDrawable<T>> createRecipeLayoutDrawable(IRecipeCategory<T> category, T recipe, IFocusGroup focusGroup);
}
