// Stand-in JEI runtime entry (stand-in-internal): keeps the @JeiPlugin instances the loader hands over; holds only the members this project calls.
package mezz.jei;

import java.util.ArrayList;
import java.util.List;
import mezz.jei.api.IModPlugin;

public final class Jei {
    private static final List<IModPlugin> PLUGINS = new ArrayList<>();
    private Jei() {}
    public static synchronized void register(IModPlugin plugin) { PLUGINS.add(plugin); }
}
