// Stand-in for the JEI API type IRecipeExtrasBuilder; holds only the members this project calls.
package mezz.jei.api.gui.widgets;

import mezz.jei.api.gui.inputs.IJeiInputHandler;

public interface IRecipeExtrasBuilder {
    void addWidget(IRecipeWidget widget);
    void addInputHandler(IJeiInputHandler inputHandler);
}
