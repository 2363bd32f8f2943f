// Stand-in for Forge's RegisterEvent, fired on the mod buses once per registry; holds only the members this project calls.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final Registry<?> registry;
    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, Registry<?> registry) { this.registryKey = registryKey; this.registry = registry; }
    public ResourceKey<? extends Registry<?>> getRegistryKey() { return registryKey; }
    @SuppressWarnings("unchecked") public <T> Registry<T> getVanillaRegistry() { return (Registry<T>) registry; }
}
