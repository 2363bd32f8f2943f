/*
 * Reads four static boolean switches of the original's configuration class through Config:
 * cinnabar, amber, infused stone and trees. Each is a direct field read by name and descriptor.
 */
package github.com.gengyoubo.tcmodern.api.world;

import github.com.gengyoubo.mfcl.api.mla.LegacyField;
import github.com.gengyoubo.mfcl.api.mla.LegacyType;

/** Accessors on the original's worldgen switches. */
public final class TcWorldgenAccessors {
    private TcWorldgenAccessors() {}

    @LegacyType("thaumcraft.common.config.Config")
    public interface Config {
        @LegacyField(name = "genCinnabar", descriptor = "Z", isStatic = true)
        boolean cinnabar();
        @LegacyField(name = "genAmber", descriptor = "Z", isStatic = true)
        boolean amber();
        @LegacyField(name = "genInfusedStone", descriptor = "Z", isStatic = true)
        boolean infused();
        @LegacyField(name = "genTrees", descriptor = "Z", isStatic = true)
        boolean trees();
    }
}
