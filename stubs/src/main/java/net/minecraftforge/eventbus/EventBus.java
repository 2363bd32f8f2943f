// Stand-in for Forge's event bus implementation; holds only what IEventBus needs. Listener types come from typetools.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> call) {}
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    @Override public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (type == TypeResolver.Unknown.class || !Event.class.isAssignableFrom(type))
            throw new IllegalArgumentException("Cannot find the event type of listener " + consumer);
        listeners.add(new Listener(type, (Consumer<Event>) consumer));
    }

    @Override public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> owner = statics ? (Class<?>) target : target.getClass();
        for (Method m : owner.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
                throw new IllegalArgumentException("@SubscribeEvent method needs one Event parameter: " + m);
            m.setAccessible(true);
            Object receiver = statics ? null : target;
            listeners.add(new Listener(params[0], event -> invoke(m, receiver, event)));
        }
    }

    private static void invoke(Method m, Object receiver, Event event) {
        try {
            m.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error r) throw r;
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Listeners run in registration order; Forge sorts them by EventPriority, skips listeners not
     * receiving canceled events once one is canceled, and its post returns whether the event was
     * canceled.
     */
    @Override public void post(Event event) { for (Listener l : listeners) if (l.type().isInstance(event)) l.call().accept(event); }
}
