// Stand-in for Minecraft's IntegratedServer: the singleplayer server, ticked on the client's thread; holds only the
// members this project calls.
package net.minecraft.client.server;

import java.nio.file.Path;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.WorldOptions;

public class IntegratedServer extends MinecraftServer {
    public IntegratedServer(Path worldDir, LevelSettings settings, WorldOptions options, WorldDimensions dimensions) { super(worldDir, settings, options, dimensions); }
}
