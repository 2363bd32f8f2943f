// Stand-in for Minecraft's WorldOpenFlows: creates a world (its settings kept in saves/<name>/level.json) or opens a
// saved one (a missing one is created as a creative world with commands, superflat unless -Dstandin.worldPreset=normal),
// then joins it through the integrated server; holds only the members this project calls. Only the settings and the
// preset are saved: blocks are not.
package net.minecraft.client.gui.screens.worldselection;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;

public class WorldOpenFlows {
    private final Minecraft minecraft;
    public WorldOpenFlows(Minecraft minecraft) { this.minecraft = minecraft; }

    public void m_233157_(String name, LevelSettings settings, WorldOptions options, Function<RegistryAccess, WorldDimensions> dimensions) {
        JsonObject saved = new JsonObject();
        saved.addProperty("name", settings.levelName());
        saved.addProperty("gameType", settings.gameType().name());
        saved.addProperty("difficulty", settings.difficulty().name());
        saved.addProperty("allowCommands", settings.allowCommands());
        saved.addProperty("seed", options.seed());
        WorldDimensions made = dimensions.apply(RegistryAccess.BUILTIN);
        saved.addProperty("preset", made.overworld() instanceof FlatLevelSource ? "flat" : "normal");
        Path dir = minecraft.f_91069_.toPath().resolve("saves").resolve(name);
        try { Files.writeString(Files.createDirectories(dir).resolve("level.json"), saved.toString()); }
        catch (IOException e) { throw new UncheckedIOException(e); }
        minecraft.joinWorld(new IntegratedServer(dir, settings, options, made));
    }

    /**
     * lastScreen is ignored, whereas Minecraft's loadLevel goes back to that screen when a world
     * cannot be opened.
     */
    public void m_233133_(Screen lastScreen, String levelId) {
        Path file = minecraft.f_91069_.toPath().resolve("saves").resolve(levelId).resolve("level.json");
        JsonObject saved;
        try { saved = Files.isRegularFile(file) ? JsonParser.parseString(Files.readString(file)).getAsJsonObject() : new JsonObject(); }
        catch (IOException e) { throw new UncheckedIOException(e); }
        // Hardcore is always false, and game rules reset to defaults on every load because they
        // are not saved, unlike a real level.dat.
        LevelSettings settings = new LevelSettings(saved.has("name") ? saved.get("name").getAsString() : levelId,
                GameType.valueOf(saved.has("gameType") ? saved.get("gameType").getAsString() : "CREATIVE"), false,
                Difficulty.valueOf(saved.has("difficulty") ? saved.get("difficulty").getAsString() : "PEACEFUL"),
                !saved.has("allowCommands") || saved.get("allowCommands").getAsBoolean(), new GameRules(), WorldDataConfiguration.f_244649_);
        m_233157_(levelId, settings, new WorldOptions(saved.has("seed") ? saved.get("seed").getAsLong() : levelId.hashCode(), false, false),
                access -> access.m_175515_(Registries.f_256729_).m_246971_("normal".equals(saved.has("preset") ? saved.get("preset").getAsString()
                        : System.getProperty("standin.worldPreset")) ? WorldPresets.f_226437_ : WorldPresets.f_226438_).m_203334_().m_247748_());
    }
}
