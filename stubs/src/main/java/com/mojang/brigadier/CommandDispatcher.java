// Stand-in for Brigadier's CommandDispatcher: a small working replacement that registers, parses, executes and suggests.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) { CommandNode<S> node = command.build(); root.addChild(node); return node; }
    public int execute(String input, S source) throws CommandSyntaxException { return execute(parse(input, source)); }
    public ParseResults<S> parse(String input, S source) { return parse(root, input, 0, source, Map.of(), List.of()); }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (!parse.complete()) {
            if (parse.getExceptions().size() == 1) throw parse.getExceptions().values().iterator().next();
            StringReader at = new StringReader(parse.input());
            at.setCursor(parse.cursor());
            throw at.error(parse.nodes().isEmpty() ? "Unknown command" : "Incorrect argument for command");
        }
        Command<S> command = parse.nodes().isEmpty() ? null : parse.nodes().get(parse.nodes().size() - 1).node().getCommand();
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command, see below for error at position " + parse.cursor() + ": " + parse.input() + "<--[HERE]");
        return command.run(new CommandContext<>(parse.source(), parse.arguments()));
    }

    private ParseResults<S> parse(CommandNode<S> node, String input, int cursor, S source, Map<String, Object> args, List<ParseResults.Parsed<S>> path) {
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        ParseResults<S> best = null;
        int space = input.indexOf(' ', cursor);
        CommandNode<S> literal = node.getChild(input.substring(cursor, space < 0 ? input.length() : space));
        for (CommandNode<S> child : node.getChildren()) {
            if (literal != null && literal.getType() == null ? child != literal : child.getType() == null) continue;
            if (!child.canUse(source)) continue;
            StringReader reader = new StringReader(input);
            reader.setCursor(cursor);
            Map<String, Object> parsed = new LinkedHashMap<>(args);
            try {
                if (child.getType() == null) reader.setCursor(cursor + child.getName().length());
                else parsed.put(child.getName(), child.getType().parse(reader));
                if (reader.canRead() && reader.peek() != ' ') throw reader.error("Expected whitespace to end one argument, but found trailing data");
            } catch (CommandSyntaxException e) { errors.put(child, e); continue; }
            List<ParseResults.Parsed<S>> nodes = new ArrayList<>(path);
            nodes.add(new ParseResults.Parsed<>(child, cursor, reader.getCursor()));
            ParseResults<S> result = reader.getCursor() + 1 < input.length()
                    ? parse(child, input, reader.getCursor() + 1, source, parsed, nodes)
                    : new ParseResults<>(input, reader.getCursor(), source, parsed, nodes, Map.of());
            if (best == null || result.complete() && !best.complete() || result.complete() == best.complete() && result.getExceptions().isEmpty() && !best.getExceptions().isEmpty()) best = result;
        }
        return best != null ? best : new ParseResults<>(input, cursor, source, args, path, errors);
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        List<ParseResults.Parsed<S>> nodes = parse.nodes();
        int n = nodes.size(), length = parse.input().length();
        CommandNode<S> parent = root;
        int start = 0;
        if (n > 0 && nodes.get(n - 1).end() < length) { parent = nodes.get(n - 1).node(); start = nodes.get(n - 1).end() + 1; }
        else if (n > 0) { parent = n > 1 ? nodes.get(n - 2).node() : root; start = nodes.get(n - 1).start(); }
        CommandContext<S> context = new CommandContext<>(parse.source(), parse.arguments());
        SuggestionsBuilder all = new SuggestionsBuilder(parse.input(), start);
        for (CommandNode<S> child : parent.getChildren()) {
            if (!child.canUse(parse.source())) continue;
            SuggestionsBuilder builder = new SuggestionsBuilder(parse.input(), start);
            if (child.getType() == null && child.getName().toLowerCase(Locale.ROOT).startsWith(builder.getRemainingLowerCase())) all.suggest(child.getName());
            else if (child.getCustomSuggestions() != null) {
                // Only custom suggestions are asked here, so an argument node without them
                // suggests nothing, whereas Brigadier falls back to the argument type's own
                // suggestions.
                try { child.getCustomSuggestions().getSuggestions(context, builder).join().getList().forEach(all::suggest); } catch (CommandSyntaxException ignored) { }
            }
        }
        return all.buildFuture();
    }
}
