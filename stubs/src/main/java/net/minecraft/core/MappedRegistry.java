// Stand-in for Minecraft's MappedRegistry: insertion-ordered, with a lazy bootstrap that loads the vanilla class
// filling the vanilla entries before anything else is read or written. Holds only the members this project calls.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

/**
 * New entries are accepted at any time because this registry is never frozen, unlike Minecraft's
 * MappedRegistry, which rejects registrations once frozen.
 */
public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final String bootstrap;
    private boolean booted;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, String bootstrap) { this.key = key; this.bootstrap = bootstrap; }
    /**
     * Vanilla entries appear only when the named class is loaded on the first read or write;
     * booted is set before loading so registrations from its static initializer do not re-enter.
     */
    private void boot() {
        if (booted || bootstrap == null) return;
        booted = true;
        try { Class.forName(bootstrap, true, MappedRegistry.class.getClassLoader()); } catch (ClassNotFoundException e) { throw new IllegalStateException("Missing bootstrap " + bootstrap, e); }
    }
    public synchronized <V extends T> V register(ResourceLocation id, V value) {
        boot();
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.m_135782_());
        byId.put(id, value); byValue.put(value, id);
        return value;
    }
    @Override public synchronized ResourceLocation m_7981_(T value) { boot(); return byValue.get(value); }
    @Override public synchronized T m_7745_(ResourceLocation id) { boot(); return byId.get(id); }
    @Override public synchronized boolean m_7804_(ResourceLocation id) { boot(); return byId.containsKey(id); }
    @Override public synchronized Set<Map.Entry<ResourceKey<T>, T>> m_6579_() {
        boot();
        Set<Map.Entry<ResourceKey<T>, T>> out = new LinkedHashSet<>();
        byId.forEach((id, v) -> out.add(Map.entry(ResourceKey.m_135785_(key, id), v)));
        return out;
    }
    @Override public ResourceKey<? extends Registry<T>> m_123023_() { return key; }
    @Override public synchronized Iterator<T> iterator() { boot(); return List.copyOf(byId.values()).iterator(); }
    @Override public Holder.Reference<T> m_246971_(ResourceKey<T> k) {
        T value = m_7745_(k.m_135782_());
        if (value == null) throw new IllegalStateException("Missing key in " + key.m_135782_() + ": " + k.m_135782_());
        return new Holder.Reference<>(k, value);
    }
    @Override public Optional<HolderSet.Named<T>> m_203431_(TagKey<T> tag) {
        if (!TagKey.bound(tag)) return Optional.empty();
        List<Holder<T>> holders = new ArrayList<>();
        for (Map.Entry<ResourceKey<T>, T> e : m_6579_()) if (TagKey.contains(tag, e.getKey().m_135782_())) holders.add(new Holder.Reference<>(e.getKey(), e.getValue()));
        return Optional.of(new HolderSet.Named<>(List.copyOf(holders)));
    }
}
