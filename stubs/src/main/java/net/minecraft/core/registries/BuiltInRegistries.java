// Stand-in for Minecraft's BuiltInRegistries; holds only the members this project calls, plus the stand-in-internal
// lookup(key) (registry for a Registries key; created empty on first use for keys without a field; null for BIOME).
package net.minecraft.core.registries;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.presets.WorldPreset;
import net.minecraft.world.level.material.Fluid;

/**
 * Every registry with a class name fills itself lazily by loading that class on first access,
 * rather than during a game bootstrap.
 */
public final class BuiltInRegistries {
    private static final Map<ResourceLocation, MappedRegistry<?>> ALL = new ConcurrentHashMap<>();
    public static final MappedRegistry<Block> f_256975_ = make(Registries.f_256747_, "net.minecraft.world.level.block.Blocks");
    public static final MappedRegistry<Item> f_257033_ = make(Registries.f_256913_, "net.minecraft.world.item.Items");
    public static final MappedRegistry<EntityType<?>> f_256780_ = make(Registries.f_256939_, "net.minecraft.world.entity.EntityType");
    public static final MappedRegistry<BlockEntityType<?>> f_257049_ = make(Registries.f_256922_, "net.minecraft.world.level.block.entity.BlockEntityType");
    public static final MappedRegistry<Fluid> f_257020_ = make(Registries.f_256808_, "net.minecraft.world.level.material.Fluids");
    public static final MappedRegistry<Feature<?>> f_256810_ = make(Registries.f_256833_, "net.minecraft.world.level.levelgen.feature.Feature");
    public static final MappedRegistry<RecipeSerializer<?>> f_256769_ = make(Registries.f_256764_, "net.minecraft.world.item.crafting.RecipeSerializer");
    public static final MappedRegistry<RecipeType<?>> f_256990_ = make(Registries.f_256954_, "net.minecraft.world.item.crafting.RecipeType");
    public static final MappedRegistry<Enchantment> f_256876_ = make(Registries.f_256762_, "net.minecraft.world.item.enchantment.Enchantments");
    /**
     * With no class named, this registry starts empty and stays so unless something registers into
     * it, unlike Minecraft, whose creative tab registry holds the vanilla tabs.
     */
    public static final MappedRegistry<CreativeModeTab> f_279662_ = make(Registries.f_279569_, null);
    public static final MappedRegistry<WorldPreset> WORLD_PRESET = make(Registries.f_256729_, "net.minecraft.world.level.levelgen.presets.WorldPresets");
    private BuiltInRegistries() {}
    private static <T> MappedRegistry<T> make(ResourceKey<? extends Registry<T>> key, String bootstrap) {
        MappedRegistry<T> registry = new MappedRegistry<>(key, bootstrap);
        ALL.put(key.m_135782_(), registry);
        return registry;
    }
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> lookup(ResourceKey<? extends Registry<T>> key) {
        // The biome key gives null here, and any other key with no field silently gets a new empty
        // registry that never bootstraps.
        if (key.equals(Registries.f_256952_)) return null;
        return (Registry<T>) ALL.computeIfAbsent(key.m_135782_(), k -> new MappedRegistry<>((ResourceKey) key, null));
    }
}
