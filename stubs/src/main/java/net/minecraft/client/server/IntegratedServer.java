// Stand-in for Minecraft's IntegratedServer; holds only the members this project calls. The singleplayer
// server comes with issue 3.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;

public abstract class IntegratedServer extends MinecraftServer {
}
