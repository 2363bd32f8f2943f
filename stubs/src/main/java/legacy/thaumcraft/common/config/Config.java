// Stand-in for the original's config: the worldgen switches (on by default); holds only the members this project calls.
package legacy.thaumcraft.common.config;

public final class Config {
    public static boolean genCinnabar = true, genAmber = true, genInfusedStone = true, genTrees = true;

    private Config() {}
}
