// Stand-in for the Jade API type IElement; holds only the members this project calls.
package snownee.jade.api.ui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.phys.Vec2;

public interface IElement {
    Vec2 getSize();
    void render(GuiGraphics guiGraphics, float x, float y, float maxX, float maxY);
    String getMessage();
    IElement translate(Vec2 translation);
    Vec2 getTranslation();
}
