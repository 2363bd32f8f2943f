/*
 * Adds amounts of named aspects to a player's pool in the original. give resolves each tag with
 * AspectLookup, then calls the original's static addAspectPool inside runtime.withPlayer, which
 * supplies the legacy player handle.
 */
package github.com.gengyoubo.tcmodern.api.aspect;

import github.com.gengyoubo.mfcl.api.LegacyObject;
import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.mfcl.api.mla.LegacyMethod;
import github.com.gengyoubo.mfcl.api.mla.LegacyType;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.player.Player;

/** Adds aspects to a player's original aspect pool. */
public final class TcPlayerAspects {
    private TcPlayerAspects() {}

    @LegacyType("thaumcraft.common.lib.research.PlayerKnowledge")
    interface Pool {
        @LegacyMethod(name = "addAspectPool", descriptor = "(Lnet/minecraft/entity/player/EntityPlayer;Lthaumcraft/api/aspects/Aspect;I)I", isStatic = true)
        int add(LegacyObject player, LegacyObject aspect, int amount);
    }

    /** Returns the player's new totals of the given tags; an unknown tag gives nothing to the player. */
    public static Map<String, Integer> give(LegacyRuntime runtime, Player player, Map<String, Integer> amounts) {
        TcAspectAccessors.AspectLookup lookup = runtime.accessor(TcAspectAccessors.AspectLookup.class);
        Pool pool = runtime.accessor(Pool.class);
        // Entries are handled in the map's iteration order, and the int each add returns is stored
        // as that tag's total. An unknown tag throws IllegalArgumentException out of the callback,
        // after earlier tags have already been passed to add.
        return runtime.withPlayer(player, legacy -> {
            Map<String, Integer> totals = new LinkedHashMap<>();
            amounts.forEach((tag, amount) -> {
                LegacyObject aspect = lookup.find(tag);
                if (aspect == null) throw new IllegalArgumentException("Unknown aspect " + tag);
                totals.put(tag, pool.add(legacy, aspect, amount));
            });
            return totals;
        });
    }
}
