// Stand-in for the original's thaumcraft.common.CommonProxy; holds only the members this project calls.
package legacy.thaumcraft.common;

import legacy.thaumcraft.common.lib.research.PlayerKnowledge;

public class CommonProxy {
    private final PlayerKnowledge knowledge = new PlayerKnowledge();

    public PlayerKnowledge getPlayerKnowledge() { return knowledge; }
}
