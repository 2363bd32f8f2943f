// Stand-in for Forge's IEventBus; holds only the members this project calls.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> consumer);
    void register(Object target);
    void post(Event event);
}
