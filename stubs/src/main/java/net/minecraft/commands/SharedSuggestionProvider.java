// Stand-in for Minecraft's SharedSuggestionProvider; holds only the members this project calls.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.*;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public interface SharedSuggestionProvider {
    boolean m_6761_(int level);

    static CompletableFuture<Suggestions> m_82981_(Stream<String> candidates, SuggestionsBuilder builder) {
        String typed = builder.getRemainingLowerCase();
        candidates.filter(c -> matches(typed, c.toLowerCase(Locale.ROOT))).forEach(builder::suggest);
        return builder.buildFuture();
    }
    private static boolean matches(String typed, String candidate) {
        for (int i = 0; i >= 0; i = candidate.indexOf('_', i) < 0 ? -1 : candidate.indexOf('_', i) + 1) if (candidate.startsWith(typed, i)) return true;
        return false;
    }
}
