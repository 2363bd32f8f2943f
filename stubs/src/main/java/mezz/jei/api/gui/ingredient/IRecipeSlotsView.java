// Stand-in for the JEI API type IRecipeSlotsView; holds only the members this project calls.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {}
