// Stand-in for the JEI API type IDrawable; holds only the members this project calls.
package mezz.jei.api.gui.drawable;

import net.minecraft.client.gui.GuiGraphics;

public interface IDrawable {
    int getWidth();
    int getHeight();
    void draw(GuiGraphics guiGraphics, int xOffset, int yOffset);
}
