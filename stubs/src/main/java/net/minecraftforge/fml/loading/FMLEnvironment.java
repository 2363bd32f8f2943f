// Stand-in for Forge's FMLEnvironment; holds only the members this project calls (dist is set by the stand-in ModLoader).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist;
}
