// Stand-in for the original's thaumcraft.api.ThaumcraftApi: the objects' aspect tags keyed by (legacy item, metadata); holds only the members this project calls.
package legacy.thaumcraft.api;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import legacy.thaumcraft.api.aspects.AspectList;

public final class ThaumcraftApi {
    public static final Map<List<Object>, AspectList> objectTags = new ConcurrentHashMap<>();

    private ThaumcraftApi() {}
}
