// Stand-in for the JEI API type RecipeIngredientRole; holds only the members this project calls.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole { INPUT, OUTPUT, CATALYST }
