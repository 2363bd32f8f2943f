// Stand-in for Minecraft's EntityType: a factory and a size per registered type; holds only the members this
// project calls.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Axolotl> f_147039_ = register("axolotl", Axolotl::new, 0.75f, 0.42f);
    public static final EntityType<CaveSpider> f_20554_ = register("cave_spider", CaveSpider::new, 0.7f, 0.5f);
    public static final EntityType<ExperienceOrb> f_20570_ = register("experience_orb", ExperienceOrb::new, 0.5f, 0.5f);
    public static final EntityType<ItemEntity> f_20461_ = register("item", ItemEntity::new, 0.25f, 0.25f);
    public static final EntityType<Marker> f_147036_ = register("marker", Marker::new, 0f, 0f);
    public static final EntityType<Player> f_20532_ = register("player", null, 0.6f, 1.8f);
    private final EntityFactory<T> factory;
    final float width, height;
    public EntityType(EntityFactory<T> factory, float width, float height) { this.factory = factory; this.width = width; this.height = height; }
    /**
     * The game's create also returns null when the type's feature flags are disabled in the level;
     * this stub skips that check, and a null factory gives null.
     */
    public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); }
    private static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory, float width, float height) { return Registry.m_122965_(BuiltInRegistries.f_256780_, new ResourceLocation("minecraft", id), new EntityType<>(factory, width, height)); }

    public interface EntityFactory<T extends Entity> { T m_20721_(EntityType<T> type, Level level); }
}
