// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge event bus: dispatch by event type (subclasses included), priority order, cancellation.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.*;

/**
 * Registering the same object or class again adds its listeners a second time, so each then runs
 * twice per event, unlike Forge, which ignores a repeated register call.
 */
public class EventBus implements IEventBus {
    private final List<Listener> listeners = new ArrayList<>();

    /**
     * A listener. eventType is null for addListener(Consumer) lambdas, whose event type Java does not keep at run time:
     * such a listener is offered every event and the types it rejects (its cast fails) are remembered.
     */
    private static final class Listener {
        final Class<?> eventType;
        final EventPriority priority;
        final boolean receiveCanceled;
        final Consumer<Event> call;
        final Map<Class<?>, Boolean> accepts = new ConcurrentHashMap<>();

        Listener(Class<?> eventType, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {
            this.eventType = eventType; this.priority = priority; this.receiveCanceled = receiveCanceled; this.call = call;
        }
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> clazz = isClass ? (Class<?>) target : target.getClass();
        for (Method m : allMethods(clazz)) {
            SubscribeEvent ann = m.getAnnotation(SubscribeEvent.class);
            if (ann == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent annotation, but requires one Event argument");
            }
            m.setAccessible(true);
            Object receiver = isClass ? null : target;
            add(new Listener(m.getParameterTypes()[0], ann.priority(), ann.receiveCanceled(), e -> invoke(m, receiver, e)));
        }
    }

    private static List<Method> allMethods(Class<?> clazz) {
        List<Method> out = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) for (Method m : c.getDeclaredMethods()) out.add(m);
        return out;
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException ex) {
            Throwable t = ex.getCause();
            if (t instanceof RuntimeException r) throw r;
            if (t instanceof Error err) throw err;
            throw new RuntimeException(t);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        // Forge reads such a lambda's event type from its generic signature when it is added; here
        // the type is found out by offering events and catching the failed cast.
        add(new Listener(null, EventPriority.NORMAL, false, e -> ((Consumer<Event>) consumer).accept(e)));
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(eventType, priority, receiveCancelled, e -> consumer.accept(eventType.cast(e))));
    }

    private synchronized void add(Listener l) {
        listeners.add(l);
        listeners.sort(Comparator.comparing(x -> x.priority));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) { snapshot = new ArrayList<>(listeners); }
        for (Listener l : snapshot) {
            if (event.isCanceled() && !l.receiveCanceled) continue;
            if (l.eventType != null) {
                if (l.eventType.isInstance(event)) l.call.accept(event);
            } else if (l.accepts.getOrDefault(event.getClass(), true)) {
                callUntyped(l, event);
            }
        }
        return event.isCanceled();
    }

    /** Calls a lambda listener; a ClassCastException raised by the lambda's own argument cast means "not my event type". */
    private void callUntyped(Listener l, Event event) {
        try {
            l.call.accept(event);
            l.accepts.put(event.getClass(), true);
        } catch (ClassCastException ex) {
            StackTraceElement[] st = ex.getStackTrace();
            boolean fromGlue = st.length > 0 && (st[0].getClassName().contains("$$Lambda") || st[0].getClassName().equals(EventBus.class.getName()));
            if (!fromGlue) throw ex;
            l.accepts.put(event.getClass(), false);
        }
    }
}
