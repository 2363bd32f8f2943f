// Stand-in for Minecraft's MinecraftServer: one overworld made from the world's settings and generator, the recipes
// read from data/*/recipes, the players and the commands; holds only the members this project calls, plus the
// stand-in-internal worldDir() (the save folder), login(profile) placing a player at spawn and tickServer() running
// the queued tasks.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.nio.file.Path;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.WorldOptions;

public abstract class MinecraftServer extends BlockableEventLoop<Runnable> {
    private final PlayerList playerList = new PlayerList();
    private final RecipeManager recipes = new RecipeManager();
    private final Commands commands = new Commands();
    private final Path worldDir;
    private final LevelSettings settings;
    private final ServerLevel overworld;
    protected MinecraftServer(Path worldDir, LevelSettings settings, WorldOptions options, WorldDimensions dimensions) {
        this.worldDir = worldDir;
        this.settings = settings;
        recipes.loadData();
        overworld = new ServerLevel(this, dimensions.overworld(), RegistryAccess.BUILTIN, recipes, RandomSource.m_216335_(options.seed()), options.seed());
        overworld.generateSpawnChunks();
    }
    public PlayerList m_6846_() { return playerList; }
    public RecipeManager m_129894_() { return recipes; }
    public ServerLevel m_129783_() { return overworld; }
    public Commands m_129892_() { return commands; }
    public Path worldDir() { return worldDir; }
    // Stand-in-internal: the permission level the singleplayer world gives its players (4 with commands allowed, else 0).
    public int playerPermission() { return settings.allowCommands() ? 4 : 0; }
    public ServerPlayer login(GameProfile profile) {
        ServerPlayer player = new ServerPlayer(this, overworld, profile);
        player.f_8941_.m_143473_(settings.gameType());
        playerList.add(player);
        overworld.m_7967_(player);
        return player;
    }
    public void tickServer() { runAllTasks(); }
}
