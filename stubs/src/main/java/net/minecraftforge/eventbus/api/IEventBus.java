// Stand-in for Forge's IEventBus: only the members this mod and the stand-ins call.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    void register(Object target); // a Class: its static @SubscribeEvent methods; an object: its instance ones
    <T extends Event> void addListener(Consumer<T> listener);
    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> listener);
    boolean post(Event event); // true when cancelled
}
