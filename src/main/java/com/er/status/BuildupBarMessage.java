/*
 * Carries one status bar's state from server to client: the StatusType ordinal, the current stacks
 * and whether the bar just procced. ERNetwork registers encode, decode and handle on its channel.
 * The handler queues the overlay update as main-thread work and runs it only on the client dist.
 */
package com.er.status;

import com.er.client.BuildupBarOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class BuildupBarMessage {
    /**
     * This is an ordinal of StatusType, so server and client must share the same enum order.
     */
    private final int  typeOrdinal;
    private final int  stacks;
    private final boolean procced;

    public BuildupBarMessage(int typeOrdinal, int stacks, boolean procced) {
        this.typeOrdinal = typeOrdinal;
        this.stacks = stacks;
        this.procced = procced;
    }

    public static void encode(BuildupBarMessage msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.typeOrdinal);
        buf.m_130130_(msg.stacks);
        buf.writeBoolean(msg.procced);
    }

    public static BuildupBarMessage decode(FriendlyByteBuf buf) {
        // Java evaluates constructor arguments left to right, so the reads follow encode's write
        // order: ordinal, stacks, flag.
        return new BuildupBarMessage(buf.m_130242_(), buf.m_130242_(), buf.readBoolean());
    }

    public static void handle(BuildupBarMessage msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> BuildupBarOverlay.update(msg.typeOrdinal, msg.stacks, msg.procced)));
        context.setPacketHandled(true);
    }
}
