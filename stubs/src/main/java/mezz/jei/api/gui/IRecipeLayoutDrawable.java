// Stand-in for the JEI API type IRecipeLayoutDrawable; holds only the members this project calls.
package mezz.jei.api.gui;

public interface IRecipeLayoutDrawable<R> {}
