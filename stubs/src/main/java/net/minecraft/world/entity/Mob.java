// Stand-in for Minecraft's Mob; holds only the members this project calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private boolean noAi;
    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
    public void m_21557_(boolean noAi) { this.noAi = noAi; }
}
