// Stand-in for the JEI API type IFocus; holds only the members this project calls.
package mezz.jei.api.recipe;

public interface IFocus<V> {}
