/*
 * Lists the original's research keys and completes them for a modern player through
 * runtime.withPlayer, which supplies the legacy player handle to the original's static
 * completeResearch. Each true return counts as one newly completed entry.
 */
package github.com.gengyoubo.tcmodern.api.research;

import github.com.gengyoubo.mfcl.api.LegacyObject;
import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.mfcl.api.mla.LegacyMethod;
import github.com.gengyoubo.mfcl.api.mla.LegacyType;
import java.util.List;
import net.minecraft.world.entity.player.Player;

/** The original's research keys and a player's completion of them; complete and completeAll return how many entries became complete. */
public final class TcResearch {
    private TcResearch() {}

    @LegacyType("thaumcraft.api.research.ResearchCategories")
    interface Research {
        @LegacyMethod(name = "getResearchKeys", descriptor = "()Ljava/util/List;", isStatic = true)
        List<String> keys();
    }

    @LegacyType("thaumcraft.common.lib.research.PlayerKnowledge")
    interface Completion {
        @LegacyMethod(name = "completeResearch", descriptor = "(Lnet/minecraft/entity/player/EntityPlayer;Ljava/lang/String;)Z", isStatic = true)
        boolean complete(LegacyObject player, String key);
    }

    public static List<String> keys(LegacyRuntime runtime) { return List.copyOf(runtime.accessor(Research.class).keys()); }

    public static int complete(LegacyRuntime runtime, Player player, String key) {
        Completion completion = runtime.accessor(Completion.class);
        return runtime.withPlayer(player, legacy -> completion.complete(legacy, key) ? 1 : 0);
    }

    public static int completeAll(LegacyRuntime runtime, Player player) {
        Completion completion = runtime.accessor(Completion.class);
        List<String> keys = keys(runtime);
        // The keys are copied before withPlayer. filter calls complete for every key, because
        // count cannot skip a filtered stream; for ten keys of which three report true, the result
        // is 3.
        return runtime.withPlayer(player, legacy -> (int) keys.stream().filter(key -> completion.complete(legacy, key)).count());
    }
}
