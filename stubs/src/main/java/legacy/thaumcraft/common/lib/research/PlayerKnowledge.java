// Stand-in for the original's thaumcraft.common.lib.research.PlayerKnowledge: each player's aspect pool, completed research,
// discovered aspects (the primals are known from the start) and scanned objects, by player name; holds only the members this
// project calls, plus the stand-in-internal save/load of one player's knowledge as lines ("aspect <tag> <amount>",
// "research <key>", "discovered <tag>", "scanned <key>").
package legacy.thaumcraft.common.lib.research;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import legacy.net.minecraft.entity.player.EntityPlayer;
import legacy.thaumcraft.api.aspects.Aspect;
import legacy.thaumcraft.api.research.ResearchCategories;

/**
 * Unlike the real class, whose state sits in each instance reached through the proxy, the maps and
 * methods here are static, so every PlayerKnowledge instance reads and writes the same data.
 */
public final class PlayerKnowledge {
    private static final Map<String, Map<String, Integer>> POOLS = new LinkedHashMap<>();
    private static final List<String> KINDS = List.of("research", "discovered", "scanned");
    private static final Map<String, Map<String, Set<String>>> SETS = new LinkedHashMap<>();

    private static Set<String> of(String kind, String name) { return SETS.computeIfAbsent(kind, k -> new LinkedHashMap<>()).computeIfAbsent(name, n -> new LinkedHashSet<>()); }
    public static synchronized short getAspectPoolFor(String player, Aspect aspect) { return (short) (int) POOLS.getOrDefault(player, Map.of()).getOrDefault(aspect.getTag(), 0); }
    public static synchronized boolean addDiscoveredAspect(String player, Aspect aspect) { return of("discovered", player).add(aspect.getTag()); }
    public static synchronized boolean hasDiscoveredAspect(String player, Aspect aspect) { return aspect.isPrimal() || of("discovered", player).contains(aspect.getTag()); }
    public static synchronized boolean addScanned(String player, String key) { return of("scanned", player).add(key); }
    public static synchronized boolean hasScanned(String player, String key) { return of("scanned", player).contains(key); }

    public static synchronized int addAspectPool(EntityPlayer player, Aspect aspect, int amount) {
        return POOLS.computeIfAbsent(player.getCommandSenderName(), n -> new LinkedHashMap<>()).merge(aspect.getTag(), amount, Integer::sum);
    }

    public static synchronized boolean completeResearch(EntityPlayer player, String key) {
        if (!ResearchCategories.getResearchKeys().contains(key)) throw new IllegalArgumentException("Unknown research " + key);
        return of("research", player.getCommandSenderName()).add(key);
    }

    public static synchronized List<String> save(String name) {
        List<String> lines = new ArrayList<>();
        POOLS.getOrDefault(name, Map.of()).forEach((tag, amount) -> lines.add("aspect " + tag + " " + amount));
        for (String kind : KINDS) of(kind, name).forEach(key -> lines.add(kind + " " + key));
        return lines;
    }

    public static synchronized void load(String name, List<String> lines) {
        Map<String, Integer> pool = new LinkedHashMap<>();
        KINDS.forEach(kind -> of(kind, name).clear());
        for (String line : lines) {
            String[] part = line.split(" ");
            if (part[0].equals("aspect")) pool.put(part[1], Integer.parseInt(part[2]));
            else of(part[0], name).add(part[1]);
        }
        POOLS.put(name, pool);
    }
}
