// Stand-in for the JEI API type IRecipeLayoutBuilder; holds only the members this project calls.
package mezz.jei.api.gui.builder;

import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeLayoutBuilder {
    IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y);
    IIngredientAcceptor<?> addInvisibleIngredients(RecipeIngredientRole role);
    void setShapeless();
}
