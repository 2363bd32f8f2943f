// Stand-in for Minecraft's Player: profile, awarded stats and food exhaustion; holds only the members this project calls.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    private float exhaustion;
    /**
     * A profile without an id keeps a random UUID here, whereas Minecraft derives an offline UUID
     * from the profile name.
     */
    protected Player(Level level, BlockPos pos, float yRot, GameProfile profile) { super(EntityType.f_20532_, level); this.profile = profile; if (profile.getId() != null) m_20084_(profile.getId()); m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0); }
    public GameProfile m_36316_() { return profile; }
    public void m_36246_(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }
    public void m_36399_(float exhaustion) { this.exhaustion = Math.min(this.exhaustion + exhaustion, 40f); }
    @Override public Component m_5446_() { return Component.m_237113_(profile.getName()); }
}
