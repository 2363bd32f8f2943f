// Stand-in for the JEI API type UidContext; holds only the members this project calls.
package mezz.jei.api.ingredients.subtypes;

public enum UidContext { Ingredient }
