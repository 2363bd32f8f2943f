// Stand-in for Minecraft's RegistryAccess: every lookup goes to the stand-in BuiltInRegistries. Holds only the members this project calls.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    RegistryAccess BUILTIN = new RegistryAccess() {};
    @SuppressWarnings("unchecked")
    default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<E> registry = BuiltInRegistries.lookup((ResourceKey<Registry<E>>) (ResourceKey<?>) key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key.m_135782_());
        return registry;
    }
}
