// Stand-in for the JEI API type IRecipeWidget; holds only the members this project calls.
package mezz.jei.api.gui.widgets;

import mezz.jei.api.gui.builder.ITooltipBuilder;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.navigation.ScreenPosition;

public interface IRecipeWidget {
    ScreenPosition getPosition();
    void drawWidget(GuiGraphics guiGraphics, double mouseX, double mouseY);
    void getTooltip(ITooltipBuilder tooltip, double mouseX, double mouseY);
}
