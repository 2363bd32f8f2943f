// Stand-in for the JEI API type IJeiUserInput; holds only the members this project calls.
package mezz.jei.api.gui.inputs;

import com.mojang.blaze3d.platform.InputConstants;

public interface IJeiUserInput {
    InputConstants.Key getKey();
    boolean isSimulate();
}
