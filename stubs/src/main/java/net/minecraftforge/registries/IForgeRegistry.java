// Stand-in for Forge's IForgeRegistry, a view of the stand-in vanilla registry; holds only the members this project calls.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    Registry<V> registry();
    default ResourceKey<? extends Registry<V>> getRegistryKey() { return registry().m_123023_(); }
    default V getValue(ResourceLocation key) { return registry().m_7745_(key); }
    default ResourceLocation getKey(V value) { return registry().m_7981_(value); }
    static <V> IForgeRegistry<V> of(Registry<V> registry) { return () -> registry; }
}
