/*
 * Sends a player's occult-restore pool amount and remaining ticks from server to client, built by
 * ERNetwork.sendOccultPool. The handler queues the OccultRestoreOverlay update as main-thread work
 * and skips it outside the client dist.
 */
package com.er.status;

import com.er.client.OccultRestoreOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server → client: sync the occult-restore pool so the client HUD bar shows it. */
public class OccultPoolMessage {
    private final float pool;
    private final int ticksRemaining;

    public OccultPoolMessage(float pool, int ticksRemaining) {
        this.pool = pool;
        this.ticksRemaining = ticksRemaining;
    }

    public static void encode(OccultPoolMessage msg, FriendlyByteBuf buf) {
        buf.writeFloat(msg.pool);
        buf.m_130130_(msg.ticksRemaining);
    }

    public static OccultPoolMessage decode(FriendlyByteBuf buf) {
        // Arguments are evaluated left to right, so the float is read before the tick count,
        // mirroring encode's write order.
        return new OccultPoolMessage(buf.readFloat(), buf.m_130242_());
    }

    public static void handle(OccultPoolMessage msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> OccultRestoreOverlay.update(msg.pool, msg.ticksRemaining)));
        context.setPacketHandled(true);
    }
}
