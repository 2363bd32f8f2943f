// Stand-in for the original's thaumcraft.common.lib.research.PlayerKnowledge: each player's aspect pool and completed
// research, by player name; holds only the members this project calls, plus the stand-in-internal save/load of one
// player's knowledge as lines ("aspect <tag> <amount>", "research <key>").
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

public final class PlayerKnowledge {
    private static final Map<String, Map<String, Integer>> POOLS = new LinkedHashMap<>();
    private static final Map<String, Set<String>> RESEARCH = new LinkedHashMap<>();

    private PlayerKnowledge() {}

    public static synchronized int addAspectPool(EntityPlayer player, Aspect aspect, int amount) {
        return POOLS.computeIfAbsent(player.getCommandSenderName(), n -> new LinkedHashMap<>()).merge(aspect.getTag(), amount, Integer::sum);
    }

    public static synchronized boolean completeResearch(EntityPlayer player, String key) {
        if (!ResearchCategories.getResearchKeys().contains(key)) throw new IllegalArgumentException("Unknown research " + key);
        return RESEARCH.computeIfAbsent(player.getCommandSenderName(), n -> new LinkedHashSet<>()).add(key);
    }

    public static synchronized List<String> save(String name) {
        List<String> lines = new ArrayList<>();
        POOLS.getOrDefault(name, Map.of()).forEach((tag, amount) -> lines.add("aspect " + tag + " " + amount));
        RESEARCH.getOrDefault(name, Set.of()).forEach(key -> lines.add("research " + key));
        return lines;
    }

    public static synchronized void load(String name, List<String> lines) {
        Map<String, Integer> pool = new LinkedHashMap<>();
        Set<String> research = new LinkedHashSet<>();
        for (String line : lines) {
            String[] part = line.split(" ");
            if (part[0].equals("aspect")) pool.put(part[1], Integer.parseInt(part[2]));
            else research.add(part[1]);
        }
        POOLS.put(name, pool);
        RESEARCH.put(name, research);
    }
}
