// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the event bus: dispatch by event type (subclasses included), in registration order, stopping once canceled.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> call) {
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private static final Map<Class<?>, Map<Class<?>, Boolean>> ACCEPTS = new ConcurrentHashMap<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        Object receiver = isClass ? null : target;
        for (Method m : cls.getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take exactly one Event");
            }
            m.setAccessible(true);
            listeners.add(new Listener(params[0], event -> invoke(m, receiver, event)));
        }
    }

    /**
     * Java keeps no event type for a lambda at run time: such a listener (type null) is offered each event, and a
     * ClassCastException from the lambda's own argument cast means the event is not its type. The answer is kept per
     * lambda class and event class for all buses, so each cast fails once (a cast failing again and again in hot code
     * loses its stack trace to the JIT).
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        listeners.add(new Listener(null, (Consumer<Event>) consumer));
    }

    @Override
    public boolean post(Event event) {
        // Listeners run in registration order, not by priority as in Forge. Unlike Forge, where a
        // listener can ask for canceled events, none runs once the event is canceled.
        for (Listener listener : listeners) {
            if (event.isCanceled()) break;
            if (listener.type() == null) callUntyped(listener.call(), event);
            else if (listener.type().isInstance(event)) listener.call().accept(event);
        }
        return event.isCanceled();
    }

    private static void callUntyped(Consumer<Event> call, Event event) {
        Map<Class<?>, Boolean> accepts = ACCEPTS.computeIfAbsent(call.getClass(), c -> new ConcurrentHashMap<>());
        if (!accepts.getOrDefault(event.getClass(), true)) return;
        try {
            call.accept(event);
        } catch (ClassCastException e) {
            StackTraceElement[] st = e.getStackTrace();
            boolean fromGlue = st.length > 0 && (st[0].getClassName().contains("$$Lambda") || st[0].getClassName().equals(EventBus.class.getName()));
            if (!fromGlue) throw e;
            accepts.put(event.getClass(), false);
        }
    }

    private static void invoke(Method m, Object receiver, Event event) {
        try {
            m.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            throw EventBus.<RuntimeException>rethrow(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <X extends Throwable> X rethrow(Throwable t) throws X {
        throw (X) t;
    }
}
