// Stand-in for Forge's EventBus: listeners in EventPriority order, dispatched by event type.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    // type == null: a lambda whose event type is learnt from the cast it makes (see dispatch)
    private record L(EventPriority prio, boolean receiveCanceled, Class<?> type, Consumer<Event> fn, Set<Class<?>> accepts, Set<Class<?>> rejects) {}
    private final List<L> listeners = new ArrayList<>();

    private void add(EventPriority p, boolean rc, Class<?> type, Consumer<Event> fn) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).prio.ordinal() <= p.ordinal()) i++;
        listeners.add(i, new L(p, rc, type, fn, new HashSet<>(), new HashSet<>()));
    }

    @Override public void register(Object target) {
        boolean statics = target instanceof Class;
        Class<?> c = statics ? (Class<?>) target : target.getClass();
        for (Method m : c.getMethods()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            if (s == null || Modifier.isStatic(m.getModifiers()) != statics) continue;
            Object self = statics ? null : target;
            add(s.priority(), s.receiveCanceled(), m.getParameterTypes()[0], e -> {
                try { m.invoke(self, e); }
                catch (InvocationTargetException x) {
                    if (x.getCause() instanceof RuntimeException r) throw r;
                    if (x.getCause() instanceof Error r) throw r;
                    throw new RuntimeException(x.getCause());
                } catch (IllegalAccessException x) { throw new RuntimeException(x); }
            });
        }
    }

    @SuppressWarnings("unchecked")
    @Override public <T extends Event> void addListener(Consumer<T> listener) {
        // Forge resolves the lambda's event type from its generic signature at registration; here
        // no type is stored, and dispatch learns it per event class from whether the cast fails.
        add(EventPriority.NORMAL, false, null, (Consumer<Event>) listener);
    }

    @SuppressWarnings("unchecked")
    @Override public <T extends Event> void addListener(EventPriority p, boolean rc, Class<T> type, Consumer<T> listener) {
        add(p, rc, type, (Consumer<Event>) listener);
    }

    @Override public boolean post(Event event) {
        for (L l : List.copyOf(listeners)) {
            if (event.isCanceled() && !l.receiveCanceled) continue;
            if (l.type != null) { if (l.type.isInstance(event)) l.fn.accept(event); }
            else dispatch(l, event);
        }
        return event.isCanceled();
    }

    private void dispatch(L l, Event event) {
        Class<?> c = event.getClass();
        if (l.rejects.contains(c)) return;
        if (l.accepts.contains(c)) { l.fn.accept(event); return; }
        try {
            l.fn.accept(event);
            l.accepts.add(c);
        } catch (ClassCastException x) {
            // The lambda's own argument cast fails in a hidden frame, so the top visible frame is this method.
            StackTraceElement[] st = x.getStackTrace();
            boolean own = st.length == 0 || isDispatch(st[0]) || (st.length > 1 && st[0].getMethodName().equals("accept") && isDispatch(st[1]));
            if (!own) throw x;
            l.rejects.add(c);
        }
    }

    private static boolean isDispatch(StackTraceElement e) {
        return e.getClassName().equals(EventBus.class.getName()) && e.getMethodName().equals("dispatch");
    }

}
