// Stand-in for Minecraft's Level: a plain level storing block states and block entities by position and entities in a
// list (overworld heights -64..320); holds only the members this project and the stand-ins call.
package net.minecraft.world.level;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    private final Map<BlockPos, BlockState> blocks = new ConcurrentHashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new ConcurrentHashMap<>();
    private final List<Entity> entities = new CopyOnWriteArrayList<>();
    private final RegistryAccess registries;
    private final RecipeManager recipes;
    private final RandomSource random;
    protected Level(RegistryAccess registries, RecipeManager recipes, RandomSource random) { this.registries = registries; this.recipes = recipes; this.random = random; }
    @Override public int m_141928_() { return 384; }
    @Override public int m_141937_() { return -64; }
    /**
     * Vanilla returns void air outside the build height; here any unset position, in range or not,
     * gives plain air.
     */
    @Override public BlockState m_8055_(BlockPos pos) { BlockState state = blocks.get(pos); return state == null ? Blocks.f_50016_.m_49966_() : state; }
    @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    /**
     * The flags are ignored: unlike vanilla, no neighbour, shape or client updates and no onPlace
     * or onRemove callbacks run. Only the block state and block entity maps change.
     */
    @Override public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (m_151570_(pos)) return false;
        BlockPos key = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        BlockState old = m_8055_(key);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(key); else blocks.put(key, state);
        if (old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(key);
            BlockEntity entity = state.m_60734_() instanceof EntityBlock block ? block.m_142194_(key, state) : null;
            if (entity != null) { entity.m_142339_(this); blockEntities.put(key, entity); }
        }
        return true;
    }
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
    @Override public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), moving ? 67 : 3); }
    @Override public boolean m_7967_(Entity entity) { entities.add(entity); return true; }
    @Override public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        entities.removeIf(Entity::m_213877_);
        return entities.stream().filter(e -> type.isInstance(e) && e.m_20191_().m_82381_(box)).map(type::cast).toList();
    }
    @Override public RandomSource m_213780_() { return random; }
    @Override public RegistryAccess m_9598_() { return registries; }
    public RecipeManager m_7465_() { return recipes; }
    public void m_7462_() { }
}
