// Stand-in for Minecraft's WorldOpenFlows; holds only the members this project calls. Opening worlds is the
// work of issue 3.
package net.minecraft.client.gui.screens.worldselection;

import java.util.function.Function;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.WorldOptions;

public class WorldOpenFlows {
    private static final String ISSUE_3 = "Deepslate ores: mining drops and smelting to original quicksilver; the cinnabar probe passes";

    public void m_233157_(String name, LevelSettings settings, WorldOptions options, Function<RegistryAccess, WorldDimensions> dimensions) { throw new UnsupportedOperationException(ISSUE_3); }
    public void m_233133_(Screen lastScreen, String levelId) { throw new UnsupportedOperationException(ISSUE_3); }
}
