// Stand-in for Brigadier's SuggestionsBuilder; holds only the members this project calls.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String input;
    private final int start;
    private final List<String> result = new ArrayList<>();
    public SuggestionsBuilder(String input, int start) { this.input = input; this.start = start; }
    public String getRemaining() { return start >= input.length() ? "" : input.substring(start); }
    public String getRemainingLowerCase() { return getRemaining().toLowerCase(Locale.ROOT); }
    public SuggestionsBuilder suggest(String text) { if (!text.equals(getRemaining()) && !result.contains(text)) result.add(text); return this; }
    /**
     * Suggestions keep the order they were added in, while Brigadier sorts them ignoring case.
     */
    public Suggestions build() { return new Suggestions(List.copyOf(result)); }
    public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(build()); }
}
