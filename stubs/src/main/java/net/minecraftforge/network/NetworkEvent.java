// Stand-in for Forge's NetworkEvent: only the Context members this mod calls.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
        private final ServerPlayer sender; // null on the client side
        public Context(ServerPlayer sender) { this.sender = sender; }
        public CompletableFuture<Void> enqueueWork(Runnable work) { work.run(); return CompletableFuture.completedFuture(null); } // one thread: runs now
        public ServerPlayer getSender() { return sender; }
        public void setPacketHandled(boolean handled) {} // delivery here never waits on it
    }
}
