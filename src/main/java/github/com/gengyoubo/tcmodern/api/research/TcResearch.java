package github.com.gengyoubo.tcmodern.api.research;

import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import java.util.List;
import net.minecraft.world.entity.player.Player;

/** The original's research keys and a player's completion of them; complete and completeAll return how many entries became complete. */
public final class TcResearch {
    private static final String ISSUE = "The /tc4modern command gives aspects and research; legacy language files load";

    private TcResearch() {}

    public static List<String> keys(LegacyRuntime runtime) { throw new UnsupportedOperationException(ISSUE); }
    public static int complete(LegacyRuntime runtime, Player player, String key) { throw new UnsupportedOperationException(ISSUE); }
    public static int completeAll(LegacyRuntime runtime, Player player) { throw new UnsupportedOperationException(ISSUE); }
}
