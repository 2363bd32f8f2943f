// Stand-in for Minecraft's Holder (a registry value with its key); holds only the members this project calls
// (Reference.key(): which biome a Forge biome modifier names).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T m_203334_();
    boolean m_203656_(TagKey<T> tag);

    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        public Reference(ResourceKey<T> key, T value) { this.key = key; this.value = value; }
        public ResourceKey<T> key() { return key; }
        @Override public T m_203334_() { return value; }
        @Override public boolean m_203656_(TagKey<T> tag) { return tag.registry().m_135782_().equals(key.registryName()) && TagKey.contains(tag, key.m_135782_()); }
    }
}
