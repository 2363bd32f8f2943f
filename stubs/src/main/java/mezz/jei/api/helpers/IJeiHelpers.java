// Stand-in for the JEI API type IJeiHelpers; holds only the members this project calls.
package mezz.jei.api.helpers;

import mezz.jei.api.recipe.IFocusFactory;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
    IFocusFactory getFocusFactory();
}
