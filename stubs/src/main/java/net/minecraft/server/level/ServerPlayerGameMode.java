// Stand-in for Minecraft's ServerPlayerGameMode; holds only the members this project calls.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
    protected final ServerPlayer f_9246_;
    private GameType gameMode = GameType.SURVIVAL;
    public ServerPlayerGameMode(ServerPlayer player) { f_9246_ = player; }
    public GameType m_9290_() { return gameMode; }
    public boolean m_143473_(GameType type) { if (type == gameMode) return false; gameMode = type; return true; }
    public boolean m_9280_(BlockPos pos) { throw new UnsupportedOperationException("Deepslate ores: mining drops and smelting to original quicksilver; the cinnabar probe passes"); }
}
