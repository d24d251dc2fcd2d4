/*
 * Client-to-server packet with one follow-up flag. The handler queues work on the server thread
 * that passes the flag and the sending player to WeaponArts.press.
 */
package com.er.status;

import com.er.combat.WeaponArts;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → server: the local player pressed their Weapon Art key. Carries the follow-up
 * flag; the server runs {@link com.er.combat.WeaponArts#press} for the sender.
 */
public class WeaponArtMessage {

    private final boolean followUp;

    public WeaponArtMessage(boolean followUp) {
        this.followUp = followUp;
    }

    public static void encode(WeaponArtMessage message, FriendlyByteBuf buffer) {
        buffer.writeBoolean(message.followUp);
    }

    public static WeaponArtMessage decode(FriendlyByteBuf buffer) {
        return new WeaponArtMessage(buffer.readBoolean());
    }

    public static void handle(WeaponArtMessage message, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // The sender is null when the packet did not come from a player, and then the press is
            // skipped.
            ServerPlayer sender = context.getSender();
            if (sender != null) {
                WeaponArts.press(sender, message.followUp);
            }
        });
        context.setPacketHandled(true);
    }
}
