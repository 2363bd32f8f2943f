// Stand-in for the JEI API type IJeiInputHandler; holds only the members this project calls.
package mezz.jei.api.gui.inputs;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.gui.navigation.ScreenRectangle;

public interface IJeiInputHandler {
    ScreenRectangle getArea();
    boolean handleInput(double mouseX, double mouseY, IJeiUserInput input);
    boolean handleMouseScrolled(double mouseX, double mouseY, double scrollDelta);
    boolean handleMouseDragged(double mouseX, double mouseY, InputConstants.Key mouseKey, double dragX, double dragY);
}
