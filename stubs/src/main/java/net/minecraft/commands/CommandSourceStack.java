// Stand-in for Minecraft's CommandSourceStack: who runs a command (entity, server, permission level) and where its
// feedback goes (the stand-in-internal output consumer given by whoever creates it). Holds only the members this project calls.
package net.minecraft.commands;

import java.util.function.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack implements SharedSuggestionProvider {
    private final Entity entity;
    private final MinecraftServer server;
    private final int permission;
    private final boolean silent;
    private final Consumer<Component> output;
    public CommandSourceStack(Entity entity, MinecraftServer server, int permission, boolean silent, Consumer<Component> output) {
        this.entity = entity; this.server = server; this.permission = permission; this.silent = silent; this.output = output;
    }
    public Entity m_81373_() { return entity; }
    public MinecraftServer m_81377_() { return server; }
    @Override public boolean m_6761_(int level) { return permission >= level; }
    public CommandSourceStack m_81325_(int level) { return new CommandSourceStack(entity, server, level, silent, output); }
    public CommandSourceStack m_81324_() { return new CommandSourceStack(entity, server, permission, true, output); }
    public void m_81352_(Component message) { if (!silent) output.accept(message); }
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { if (!silent) output.accept(message.get()); }
}
