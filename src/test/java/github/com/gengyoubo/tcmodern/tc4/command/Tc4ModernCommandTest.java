/*
 * Drives the /tc4modern aspect and research commands on an integrated server with two logged-in
 * players, checking the exact feedback lines, the totals they report, rejected names and amounts,
 * permission and runtime requirements. Each test gets a new world in a temporary directory, so
 * pools and research start empty.
 */
package github.com.gengyoubo.tcmodern.tc4.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.api.aspect.TcAspects;
import github.com.gengyoubo.tcmodern.api.aspect.TcPlayerAspects;
import github.com.gengyoubo.tcmodern.api.research.TcResearch;
import github.com.gengyoubo.tcmodern.tc4.Started;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Tc4ModernCommandTest {
    @TempDir Path world;
    private IntegratedServer server;
    private ServerPlayer alex;

    @BeforeEach
    void start() {
        Started.load();
        Started.client();
        server = Started.server(world, true);
        alex = server.login(new GameProfile(UUID.randomUUID(), "Alex"));
        // A second player is logged in so that @a selects two players.
        server.login(new GameProfile(UUID.randomUUID(), "Steve"));
    }

    private List<String> run(IntegratedServer on, String line) {
        List<String> out = new ArrayList<>();
        ServerPlayer player = on.m_6846_().m_11314_().get(0);
        // Runs the line as the first listed player with the server's player permission, collecting
        // each feedback message as a string.
        on.m_129892_().m_230957_(new CommandSourceStack(player, on, on.playerPermission(), false, c -> out.add(c.getString())), line);
        return out;
    }

    private static int aspects() { return TcAspects.snapshot(TcModernApi.runtime().orElseThrow()).size(); }

    @Test
    void aspectGiveAddsToThePlayersPoolAndReportsTheTotal() {
        // Amounts add up across commands: 5, then 2 more from all for 7, then the default amount
        // of 1 for 8.
        assertEquals(List.of("Gave 5 Aer to Alex (now 5)"), run(server, "/tc4modern aspect give @s aer 5"));
        assertEquals(List.of("Gave 2 of each of " + aspects() + " aspects to Alex"), run(server, "/tc4modern aspect give @s all 2"));
        assertEquals(List.of("Gave 1 Aer to Alex (now 8)"), run(server, "/tc4modern aspect give @s aer"));
    }

    @Test
    void researchGiveCompletesEachEntryOnce() {
        assertEquals(List.of("Completed research INFUSION for Alex (1 newly completed)"), run(server, "/tc4modern research give @s INFUSION"));
        assertEquals(List.of("Completed research INFUSION for Alex (0 newly completed)"), run(server, "/tc4modern research give @s INFUSION"));
        // All research then completes every key except the one already done, so the newly
        // completed count is the key total minus one.
        int left = TcResearch.keys(TcModernApi.runtime().orElseThrow()).size() - 1;
        assertEquals(List.of("Completed all research for Alex (" + left + " newly completed)"), run(server, "/tc4modern research give @s all"));
    }

    @Test
    void unknownNamesAndAmountsOutOfBoundsGiveNothing() {
        assertEquals(List.of("Unknown aspect: nosuch"), run(server, "/tc4modern aspect give @s nosuch"));
        assertEquals(List.of("Unknown research: nosuch"), run(server, "/tc4modern research give @s nosuch"));
        assertTrue(run(server, "/tc4modern aspect give @s aer 0").get(0).contains("less than 1"));
        // Amounts must lie in 1 to 32767; both bounds are refused with the argument parser's
        // message.
        assertTrue(run(server, "/tc4modern aspect give @s aer 32768").get(0).contains("more than 32767"));
        var runtime = TcModernApi.runtime().orElseThrow();
        // The LinkedHashMap puts the valid aer before the unknown tag, so the unknown tag is met
        // after a valid entry; the call is expected to throw LegacyAccessException.
        Map<String, Integer> gift = new LinkedHashMap<>(Map.of("aer", 4));
        gift.put("nosuch", 1);
        assertThrows(github.com.gengyoubo.mfcl.api.LegacyAccessException.class, () -> TcPlayerAspects.give(runtime, alex, gift));
        assertEquals(List.of("Gave 32767 Aer to Alex (now 32767)"), run(server, "/tc4modern aspect give @s aer 32767"));
        // A second server on the same world with commands off; the same player logs in, and the
        // command is not even known to them.
        IntegratedServer noCommands = Started.server(world, false);
        noCommands.login(alex.m_36316_());
        assertTrue(run(noCommands, "/tc4modern aspect give @s aer 1").get(0).startsWith("Unknown"));
    }

    @Test
    void severalTargetsGetOneSummaryAndEachTheirShare() {
        assertEquals(List.of("Gave 3 Aer to 2 players"), run(server, "/tc4modern aspect give @a aer 3"));
        assertEquals(List.of("Gave 1 of each of " + aspects() + " aspects to 2 players"), run(server, "/tc4modern aspect give @a all 1"));
        assertEquals(List.of("Completed all research for 2 players"), run(server, "/tc4modern research give @a all"));
        // The second player's aer is 3 + 1 from the earlier @a gifts + 1 now = 5, and the research
        // was already completed by the all command, so 0 are new.
        assertEquals(List.of("Gave 1 Aer to Steve (now 5)"), run(server, "/tc4modern aspect give Steve aer 1"));
        assertEquals(List.of("Completed research NODEJAR for Steve (0 newly completed)"), run(server, "/tc4modern research give Steve NODEJAR"));
    }

    @Test
    void withoutTheRuntimeTheCommandIsUnavailable() throws ReflectiveOperationException {
        // With the runtime cleared the command still exists but only reports that the legacy side
        // is unavailable.
        assertEquals(List.of("The original Thaumcraft is not available"), Started.withoutRuntime(() -> run(server, "/tc4modern aspect give @s aer 5")));
    }
}
