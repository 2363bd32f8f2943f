/*
 * Registers an operator-only "/tc4modern" command tree when Forge raises the command registration
 * event, with one branch that gives aspects and one that completes research. Both handlers follow
 * the same path. They fetch the runtime from TcModernApi and stop with an error if it is absent.
 * Next they check the requested tag or key, where "all" selects every entry. Then they apply the
 * grant to each target separately, so an exception for one player is reported and the loop goes
 * on. Feedback is a per-player message when there is exactly one target, or a summary when there
 * are several and at least one succeeded. Each handler returns the number of players that
 * succeeded.
 */
package github.com.gengyoubo.tcmodern.tc4.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.api.aspect.TcAspect;
import github.com.gengyoubo.tcmodern.api.aspect.TcAspects;
import github.com.gengyoubo.tcmodern.api.aspect.TcPlayerAspects;
import github.com.gengyoubo.tcmodern.api.research.TcResearch;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Operator command that gives Thaumcraft aspects and research to players. */
@Mod.EventBusSubscriber(modid = "tc4modern")
public final class Tc4ModernCommand {
    /**
     * Sentinel argument meaning every aspect or every research key; an entry whose own tag or key
     * is literally "all" is therefore never singled out.
     */
    private static final String ALL = "all";

    private Tc4ModernCommand() {
    }

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    /**
     * Package-private overload that builds the tree on any dispatcher, so the tree does not depend
     * on the Forge event.
     */
    static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The tree is "tc4modern aspect give <targets> <aspect> [amount]" and "tc4modern research
        // give <targets> <research>", guarded by the level-2 check in requires. An omitted amount
        // means 1, and a given amount must lie in 1..32767 (Short.MAX_VALUE). Suggestions are
        // computed each time they are requested, so before the runtime exists only "all" is
        // offered.
        dispatcher.register(Commands.m_82127_("tc4modern")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("aspect")
                        .then(Commands.m_82127_("give")
                                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                        .then(Commands.m_82129_("aspect", StringArgumentType.word())
                                                .suggests((context, suggestions) -> SharedSuggestionProvider.m_82981_(
                                                        Stream.concat(Stream.of(ALL),
                                                                TcModernApi.runtime()
                                                                        .map(TcAspects::snapshot)
                                                                        .orElse(List.of()).stream()
                                                                        .map(TcAspect::tag)),
                                                        suggestions))
                                                .executes(context -> give(context, 1))
                                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1, Short.MAX_VALUE))
                                                        .executes(context -> give(context,
                                                                IntegerArgumentType.getInteger(context, "amount"))))))))
                .then(Commands.m_82127_("research")
                        .then(Commands.m_82127_("give")
                                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                        .then(Commands.m_82129_("research", StringArgumentType.word())
                                                .suggests((context, suggestions) -> SharedSuggestionProvider.m_82981_(
                                                        Stream.concat(Stream.of(ALL),
                                                                TcModernApi.runtime()
                                                                        .map(TcResearch::keys)
                                                                        .orElse(List.of()).stream()),
                                                        suggestions))
                                                .executes(Tc4ModernCommand::research))))));
    }

    /**
     * Completes one research key, or all of them, for every target and returns how many targets
     * did not throw.
     */
    private static int research(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        Collection<ServerPlayer> targets = EntityArgument.m_91477_(context, "targets");
        String key = StringArgumentType.getString(context, "research");
        var maybeRuntime = TcModernApi.runtime();
        if (maybeRuntime.isEmpty()) {
            source.m_81352_(Component.m_237115_("commands.tc4modern.unavailable"));
            return 0;
        }
        var runtime = maybeRuntime.get();
        boolean every = key.equals(ALL);
        // The key is checked against the runtime's key list before any player is touched, so a
        // typo fails once instead of once per target.
        if (!every && !TcResearch.keys(runtime).contains(key)) {
            source.m_81352_(Component.m_237110_("commands.tc4modern.research.unknown", key));
            return 0;
        }

        int completed = 0;
        for (ServerPlayer target : targets) {
            try {
                // The number returned by TcResearch is only shown in the single-target message; it
                // does not affect the return value.
                int inserted = every ? TcResearch.completeAll(runtime, target)
                        : TcResearch.complete(runtime, target, key);
                // Counted only after the call returns, so a player whose completion throws is left
                // out of both the summary and the result.
                completed++;
                if (targets.size() == 1) {
                    source.m_288197_(() -> every
                            ? Component.m_237110_("commands.tc4modern.research.give.all",
                                    target.m_5446_(), inserted)
                            : Component.m_237110_("commands.tc4modern.research.give.single",
                                    key, target.m_5446_(), inserted), true);
                }
            } catch (RuntimeException exception) {
                // String.valueOf turns a null exception message into the text "null", so the
                // translation always gets a non-null argument.
                source.m_81352_(Component.m_237110_("commands.tc4modern.research.give.failed",
                        target.m_5446_(), String.valueOf(exception.getMessage())));
            }
        }
        // With two or more targets, per-player messages are suppressed and one summary is sent
        // instead; when every target failed, only the failure lines appear.
        if (targets.size() > 1 && completed > 0) {
            // completed changes inside the loop, so it is copied into an effectively final local
            // that the feedback lambda can capture.
            int affected = completed;
            source.m_288197_(() -> every
                    ? Component.m_237110_("commands.tc4modern.research.give.all.multiple", affected)
                    : Component.m_237110_("commands.tc4modern.research.give.single.multiple", key, affected), true);
        }
        return completed;
    }

    private static int give(CommandContext<CommandSourceStack> context, int amount)
            throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        Collection<ServerPlayer> targets = EntityArgument.m_91477_(context, "targets");
        String tag = StringArgumentType.getString(context, "aspect");
        var maybeRuntime = TcModernApi.runtime();
        if (maybeRuntime.isEmpty()) {
            source.m_81352_(Component.m_237115_("commands.tc4modern.unavailable"));
            return 0;
        }
        var runtime = maybeRuntime.get();
        // A null map means the tag matched no aspect. For example, "all" with three registered
        // aspects gives three entries, each with the same amount.
        Map<String, Integer> gift = amounts(runtime, tag, amount);
        if (gift == null) {
            source.m_81352_(Component.m_237110_("commands.tc4modern.aspect.unknown", tag));
            return 0;
        }

        int affected = 0;
        for (ServerPlayer target : targets) {
            try {
                // totals holds the player's resulting aspect amounts, and the single-aspect
                // message reads the new total for the requested tag from it.
                Map<String, Integer> totals = TcPlayerAspects.give(runtime, target, gift);
                affected++;
                if (targets.size() == 1) {
                    // The choice between the single-aspect and all-aspects wording depends on the
                    // size of the gift map, not on whether "all" was typed.
                    source.m_288197_(() -> gift.size() == 1
                            ? Component.m_237110_("commands.tc4modern.aspect.give.single",
                                    amount, name(tag), target.m_5446_(), totals.get(tag))
                            : Component.m_237110_("commands.tc4modern.aspect.give.all",
                                    amount, gift.size(), target.m_5446_()), true);
                }
            } catch (RuntimeException exception) {
                source.m_81352_(Component.m_237110_("commands.tc4modern.aspect.give.failed",
                        target.m_5446_(), String.valueOf(exception.getMessage())));
            }
        }
        if (targets.size() > 1 && affected > 0) {
            // Copied into an effectively final local for the lambda, as in the research handler.
            int countedPlayers = affected;
            source.m_288197_(() -> gift.size() == 1
                    ? Component.m_237110_("commands.tc4modern.aspect.give.single.multiple",
                            amount, name(tag), countedPlayers)
                    : Component.m_237110_("commands.tc4modern.aspect.give.all.multiple",
                            amount, gift.size(), countedPlayers), true);
        }
        return affected;
    }

    /**
     * Builds the tag-to-amount map in the runtime's snapshot order, using a LinkedHashMap. It
     * returns null instead of an empty map, so an unknown tag and an empty aspect list are
     * reported the same way.
     */
    private static Map<String, Integer> amounts(LegacyRuntime runtime, String tag, int amount) {
        Map<String, Integer> result = new LinkedHashMap<>();
        for (TcAspect aspect : TcAspects.snapshot(runtime)) {
            if (tag.equals(ALL) || aspect.tag().equals(tag)) {
                result.put(aspect.tag(), amount);
            }
        }
        return result.isEmpty() ? null : result;
    }

    private static String name(String tag) {
        // Upper-cases only the first character for display, e.g. "aer" becomes "Aer". It is
        // reached only for a tag that matched an aspect.
        return Character.toUpperCase(tag.charAt(0)) + tag.substring(1);
    }
}
