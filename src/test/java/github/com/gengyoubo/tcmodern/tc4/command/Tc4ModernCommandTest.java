package github.com.gengyoubo.tcmodern.tc4.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import github.com.gengyoubo.mfcl.api.MfclApi;
import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.api.aspect.TcAspects;
import github.com.gengyoubo.tcmodern.api.aspect.TcPlayerAspects;
import github.com.gengyoubo.tcmodern.api.research.TcResearch;
import github.com.gengyoubo.tcmodern.tc4.Started;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Translations;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Tc4ModernCommandTest {
    @TempDir Path world;
    private IntegratedServer server;
    private ServerPlayer alex, steve;

    @BeforeEach
    void start() {
        Started.load();
        JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/assets/tc4modern/lang/en_us.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().entrySet().forEach(e -> Translations.TEXT.put(e.getKey(), e.getValue().getAsString()));
        server = server(true);
        alex = server.login(new GameProfile(UUID.randomUUID(), "Alex"));
        steve = server.login(new GameProfile(UUID.randomUUID(), "Steve"));
    }

    private IntegratedServer server(boolean commands) {
        return new IntegratedServer(world, new LevelSettings("t", GameType.CREATIVE, false, Difficulty.PEACEFUL, commands, new GameRules(), WorldDataConfiguration.f_244649_),
                new WorldOptions(1, false, false), RegistryAccess.BUILTIN.m_175515_(Registries.f_256729_).m_246971_(WorldPresets.f_226438_).m_203334_().m_247748_());
    }

    private List<String> run(IntegratedServer on, String line) {
        List<String> out = new ArrayList<>();
        ServerPlayer player = on.m_6846_().m_11314_().get(0);
        on.m_129892_().m_230957_(new CommandSourceStack(player, on, on.playerPermission(), false, c -> out.add(c.getString())), line);
        return out;
    }

    private static int aspects() { return TcAspects.snapshot(TcModernApi.runtime().orElseThrow()).size(); }

    @Test
    void aspectGiveAddsToThePlayersPoolAndReportsTheTotal() {
        assertEquals(List.of("Gave 5 Aer to Alex (now 5)"), run(server, "/tc4modern aspect give @s aer 5"));
        assertEquals(List.of("Gave 2 of each of " + aspects() + " aspects to Alex"), run(server, "/tc4modern aspect give @s all 2"));
        assertEquals(List.of("Gave 1 Aer to Alex (now 8)"), run(server, "/tc4modern aspect give @s aer"));
    }

    @Test
    void researchGiveCompletesEachEntryOnce() {
        assertEquals(List.of("Completed research INFUSION for Alex (1 newly completed)"), run(server, "/tc4modern research give @s INFUSION"));
        assertEquals(List.of("Completed research INFUSION for Alex (0 newly completed)"), run(server, "/tc4modern research give @s INFUSION"));
        int left = TcResearch.keys(TcModernApi.runtime().orElseThrow()).size() - 1;
        assertEquals(List.of("Completed all research for Alex (" + left + " newly completed)"), run(server, "/tc4modern research give @s all"));
    }

    @Test
    void unknownNamesAndAmountsOutOfBoundsGiveNothing() {
        assertEquals(List.of("Unknown aspect: nosuch"), run(server, "/tc4modern aspect give @s nosuch"));
        assertEquals(List.of("Unknown research: nosuch"), run(server, "/tc4modern research give @s nosuch"));
        assertTrue(run(server, "/tc4modern aspect give @s aer 0").get(0).contains("less than 1"));
        assertTrue(run(server, "/tc4modern aspect give @s aer 32768").get(0).contains("more than 32767"));
        var runtime = TcModernApi.runtime().orElseThrow();
        Map<String, Integer> gift = new LinkedHashMap<>(Map.of("aer", 4));
        gift.put("nosuch", 1);
        assertThrows(github.com.gengyoubo.mfcl.api.LegacyAccessException.class, () -> TcPlayerAspects.give(runtime, alex, gift));
        assertEquals(List.of("Gave 32767 Aer to Alex (now 32767)"), run(server, "/tc4modern aspect give @s aer 32767"));
        IntegratedServer noCommands = server(false);
        noCommands.login(alex.m_36316_());
        assertTrue(run(noCommands, "/tc4modern aspect give @s aer 1").get(0).startsWith("Unknown"));
    }

    @Test
    void severalTargetsGetOneSummaryAndTheKnowledgeIsSavedWithTheWorld() {
        assertEquals(List.of("Gave 3 Aer to 2 players"), run(server, "/tc4modern aspect give @a aer 3"));
        assertEquals(List.of("Gave 1 of each of " + aspects() + " aspects to 2 players"), run(server, "/tc4modern aspect give @a all 1"));
        assertEquals(List.of("Completed all research for 2 players"), run(server, "/tc4modern research give @a all"));
        IntegratedServer reopened = server(true);
        reopened.login(steve.m_36316_());
        assertEquals(List.of("Gave 1 Aer to Steve (now 5)"), run(reopened, "/tc4modern aspect give Steve aer 1"));
        assertEquals(List.of("Completed research NODEJAR for Steve (0 newly completed)"), run(reopened, "/tc4modern research give @s NODEJAR"));
    }

    @Test
    void withoutTheRuntimeTheCommandIsUnavailable() throws ReflectiveOperationException {
        Field runtime = MfclApi.class.getDeclaredField("runtime");
        runtime.setAccessible(true);
        Object kept = runtime.get(null);
        runtime.set(null, null);
        try {
            assertEquals(List.of("The original Thaumcraft is not available"), run(server, "/tc4modern aspect give @s aer 5"));
        } finally {
            runtime.set(null, kept);
        }
    }
}
