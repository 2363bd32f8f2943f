// Stand-in for Minecraft's MinecraftServer; holds only the members this project calls. World creation and the
// server loop come with issue 3.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.item.crafting.RecipeManager;

public abstract class MinecraftServer extends BlockableEventLoop<Runnable> {
    private final PlayerList playerList = new PlayerList();
    private final RecipeManager recipes = new RecipeManager();
    private final Commands commands = new Commands();
    public PlayerList m_6846_() { return playerList; }
    public RecipeManager m_129894_() { return recipes; }
    public ServerLevel m_129783_() { throw new UnsupportedOperationException("Deepslate ores: mining drops and smelting to original quicksilver; the cinnabar probe passes"); }
    public Commands m_129892_() { return commands; }
}
