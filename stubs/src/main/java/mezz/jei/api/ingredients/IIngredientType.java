// Stand-in for the JEI API type IIngredientType; holds only the members this project calls.
package mezz.jei.api.ingredients;

public interface IIngredientType<T> { Class<? extends T> getIngredientClass(); }
