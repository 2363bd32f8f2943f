// Stand-in for the original's thaumcraft.api.research.ResearchCategories: the research keys the code names; holds only
// the members this project calls.
package legacy.thaumcraft.api.research;

import java.util.List;

public final class ResearchCategories {
    private static final List<String> RESEARCH = List.of("INFUSION", "INFERNALFURNACE", "ADVALCHEMYFURNACE", "THAUMATORIUM", "NODEJAR");

    private ResearchCategories() {}

    public static List<String> getResearchKeys() { return RESEARCH; }
}
