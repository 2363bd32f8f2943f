// Stand-in for the JEI API type IFocusGroup; holds only the members this project calls.
package mezz.jei.api.recipe;

public interface IFocusGroup {}
