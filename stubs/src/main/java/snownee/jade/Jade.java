// Stand-in Jade runtime entry (stand-in-internal): keeps the @WailaPlugin instances the loader hands over; holds only the members this project calls.
package snownee.jade;

import java.util.ArrayList;
import java.util.List;
import snownee.jade.api.IWailaPlugin;

public final class Jade {
    public static final String ISSUE = "Jade: essentia in original containers and formed structures in the tooltip";
    private static final List<IWailaPlugin> PLUGINS = new ArrayList<>();
    private Jade() {}
    public static synchronized void register(IWailaPlugin plugin) { PLUGINS.add(plugin); }
}
