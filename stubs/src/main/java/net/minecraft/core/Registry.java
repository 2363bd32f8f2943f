// Stand-in for Minecraft's Registry; holds only the members this project calls (MappedRegistry is the one implementation).
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T> {
    ResourceLocation m_7981_(T value);
    T m_7745_(ResourceLocation id);
    boolean m_7804_(ResourceLocation id);
    Set<Map.Entry<ResourceKey<T>, T>> m_6579_();
    ResourceKey<? extends Registry<T>> m_123023_();
    Holder.Reference<T> m_246971_(ResourceKey<T> key);
    Optional<HolderSet.Named<T>> m_203431_(TagKey<T> tag);
    static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) { return ((MappedRegistry<V>) registry).register(id, value); }
}
