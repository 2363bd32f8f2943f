// Stand-in for the JEI API type IFocusFactory; holds only the members this project calls.
package mezz.jei.api.recipe;

import mezz.jei.api.ingredients.IIngredientType;

public interface IFocusFactory {
    <V> IFocus<V> createFocus(RecipeIngredientRole role, IIngredientType<V> ingredientType, V ingredient);
    IFocusGroup getEmptyFocusGroup();
}
