// Stand-in for Minecraft's ServerPlayerGameMode (with Forge's break experience); holds only the members this project calls.
// Breaking: creative removes the block; survival drops only with the right tool and pops the block's experience.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode {
    protected final ServerPlayer f_9246_;
    private GameType gameMode = GameType.SURVIVAL;
    public ServerPlayerGameMode(ServerPlayer player) { f_9246_ = player; }
    public boolean m_143473_(GameType type) { if (type == gameMode) return false; gameMode = type; return true; }
    public boolean m_9280_(BlockPos pos) {
        ServerLevel level = f_9246_.m_284548_();
        BlockState state = level.m_8055_(pos);
        BlockEntity blockEntity = level.m_7702_(pos);
        if (gameMode == GameType.CREATIVE) { level.m_7471_(pos, false); return true; }
        ItemStack tool = f_9246_.m_21205_().m_41777_();
        boolean canHarvest = !state.m_60834_() || tool.m_41735_(state);
        int exp = canHarvest ? state.m_60734_().getExpDrop(state, level, level.m_213780_(), pos, tool.getEnchantmentLevel(Enchantments.f_44987_), tool.getEnchantmentLevel(Enchantments.f_44985_)) : 0;
        boolean removed = level.m_7471_(pos, false);
        if (removed && canHarvest) state.m_60734_().m_6240_(level, f_9246_, pos, state, blockEntity, tool);
        if (removed && exp > 0) state.m_60734_().m_49805_(level, pos, exp);
        return true;
    }
}
