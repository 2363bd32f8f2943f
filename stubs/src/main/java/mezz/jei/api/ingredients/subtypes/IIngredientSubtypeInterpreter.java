// Stand-in for the JEI API type IIngredientSubtypeInterpreter; holds only the members this project calls.
package mezz.jei.api.ingredients.subtypes;

public interface IIngredientSubtypeInterpreter<T> { String apply(T ingredient, UidContext context); }
