// Stand-in for Brigadier's ParseResults: how far the input parsed, the parsed arguments and nodes, and the errors met.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;

public record ParseResults<S>(String input, int cursor, S source, Map<String, Object> arguments, List<Parsed<S>> nodes, Map<CommandNode<S>, CommandSyntaxException> getExceptions) {
    public record Parsed<S>(CommandNode<S> node, int start, int end) {}
    boolean complete() { return cursor >= input.length(); }
}
