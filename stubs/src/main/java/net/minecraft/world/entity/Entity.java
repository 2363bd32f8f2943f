// Stand-in for Minecraft's Entity: a type, a level, a position, rotation and flags; holds only the members this
// project calls.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Nameable;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class Entity implements Nameable {
    private final EntityType<?> type;
    private UUID uuid = UUID.randomUUID();
    private Level level;
    private double x, y, z, dx, dy, dz;
    private float yRot, xRot;
    private boolean noGravity, removed, shiftKeyDown;
    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }
    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public void m_20084_(UUID uuid) { this.uuid = uuid; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public AABB m_20191_() { double w = type.width / 2; return new AABB(x - w, y, z - w, x + w, y + type.height, z + w); }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6034_(x, y, z); this.yRot = yRot; this.xRot = xRot; }
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public void m_20334_(double dx, double dy, double dz) { this.dx = dx; this.dy = dy; this.dz = dz; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    /**
     * Nothing in this stub sets shiftKeyDown, so this is always false, whereas Minecraft reads the
     * crouch flag from the entity's synced data.
     */
    public boolean m_6144_() { return shiftKeyDown; }
    /**
     * Only sets the flag here; Minecraft's discard also takes the entity out of its level so it
     * stops ticking.
     */
    public void m_146870_() { removed = true; }
    public boolean m_213877_() { return removed; }
    @Override public Component m_5446_() { var id = BuiltInRegistries.f_256780_.m_7981_(type); return Component.m_237115_("entity." + id.m_135827_() + "." + id.m_135815_()); }
    // An entity other than a server player has permission 0 and drops feedback.
    public CommandSourceStack m_20203_() { return new CommandSourceStack(this, level instanceof net.minecraft.server.level.ServerLevel server ? server.m_7654_() : null, 0, false, message -> {}); }
}
