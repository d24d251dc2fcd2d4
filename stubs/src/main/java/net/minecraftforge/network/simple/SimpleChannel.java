// Stand-in for Forge's SimpleChannel: loops messages back in one JVM through a FriendlyByteBuf.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

@SuppressWarnings({"rawtypes", "unchecked"})
public class SimpleChannel {
    private record Msg(int id, BiConsumer enc, Function<FriendlyByteBuf, ?> dec, BiConsumer<Object, Supplier<NetworkEvent.Context>> handler) {}
    public final ResourceLocation name;
    private final Map<Class<?>, Msg> byType = new LinkedHashMap<>();
    private final Map<Integer, Msg> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Msg m = new Msg(id, encoder, decoder, (BiConsumer) handler);
        byType.put(type, m);
        byId.put(id, m);
    }

    public int messageCount() { return byType.size(); }

    /** Server to client: handled by the local client when the target is the local player. */
    public <M> void send(PacketDistributor.PacketTarget target, M msg) {
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        // Messages for any other player are dropped without error.
        if (local != null && target.target instanceof ServerPlayer p && p.m_20148_().equals(local.m_20148_()))
            deliver(msg, new NetworkEvent.Context(null));
    }

    /** Client to server: the sender is the server player with the local player's UUID. */
    public <M> void sendToServer(M msg) {
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        MinecraftServer server = ServerLifecycleHooks.currentServer;
        ServerPlayer sender = null;
        if (local != null && server != null)
            for (Entity e : server.m_129783_().entities())
                if (e instanceof ServerPlayer sp && sp.m_20148_().equals(local.m_20148_())) sender = sp;
        deliver(msg, new NetworkEvent.Context(sender));
    }

    // Unlike Forge, which queues the packet on a connection and handles it later, this stub
    // encodes, decodes and runs the handler at once on the calling thread.
    private void deliver(Object msg, NetworkEvent.Context ctx) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        Msg out = byType.get(msg.getClass());
        buf.m_130130_(out.id);
        out.enc.accept(msg, buf);
        Msg in = byId.get(buf.m_130242_());
        in.handler.accept(in.dec.apply(buf), () -> ctx);
    }
}
