// Stand-in for Minecraft's ServerPlayer; holds only the members this project calls.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final ServerPlayerGameMode f_8941_;
    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) { super(level, level.m_220360_(), level.m_220361_(), profile); f_8924_ = server; f_8941_ = new ServerPlayerGameMode(this); }
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    // Feedback to the player prints to standard output (the stand-in client's chat).
    @Override public CommandSourceStack m_20203_() { return new CommandSourceStack(this, f_8924_, f_8924_.playerPermission(), false, message -> System.out.println(message.getString())); }
}
