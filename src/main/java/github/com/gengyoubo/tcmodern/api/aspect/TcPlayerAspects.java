package github.com.gengyoubo.tcmodern.api.aspect;

import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import java.util.Map;
import net.minecraft.world.entity.player.Player;

/** Adds aspects to a player's original aspect pool. */
public final class TcPlayerAspects {
    private TcPlayerAspects() {}

    /** Returns the player's new totals of the given tags. */
    public static Map<String, Integer> give(LegacyRuntime runtime, Player player, Map<String, Integer> amounts) {
        throw new UnsupportedOperationException("The /tc4modern command gives aspects and research; legacy language files load");
    }
}
