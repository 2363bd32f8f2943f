// Stand-in for Minecraft's ClientLevel: the client's view of the singleplayer server's level (block states, block
// entities, biomes and entities read through, as the server would send them) with the client's own copy of the recipes;
// holds only the members this project calls.
package net.minecraft.client.multiplayer;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class ClientLevel extends Level {
    private final ServerLevel server;
    public ClientLevel(ServerLevel server, RecipeManager recipes) { super(server.m_9598_(), recipes, RandomSource.m_216327_()); this.server = server; }
    @Override public BlockState m_8055_(BlockPos pos) { return server.m_8055_(pos); }
    @Override public BlockEntity m_7702_(BlockPos pos) { return server.m_7702_(pos); }
    @Override public Holder<Biome> m_204166_(BlockPos pos) { return server.m_204166_(pos); }
    @Override public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return server.m_45976_(type, box); }
}
