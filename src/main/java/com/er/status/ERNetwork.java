package com.er.status;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ERNetwork {

    private ERNetwork() {}

    /**
     * Both ends must return this exact string, or the connection is refused. Change it whenever a
     * message's id or field layout changes.
     */
    private static final String VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("er_animations", "main"),
            () -> VERSION, VERSION::equals, VERSION::equals);

    /** Registers all messages on the channel; call once. */
    public static void register() {
        // Ids follow call order. Inserting or reordering calls shifts every later id, so peers
        // must share the same order and VERSION.
        int id = 0;
        CHANNEL.registerMessage(id++, BuildupBarMessage.class,
                BuildupBarMessage::encode, BuildupBarMessage::decode, BuildupBarMessage::handle);
        CHANNEL.registerMessage(id++, OccultPoolMessage.class,
                OccultPoolMessage::encode, OccultPoolMessage::decode, OccultPoolMessage::handle);
        CHANNEL.registerMessage(id++, WeaponArtMessage.class,
                WeaponArtMessage::encode, WeaponArtMessage::decode, WeaponArtMessage::handle);
    }

    /** Client → server: tell the server to run the weapon-art attempt for this press. */
    public static void sendWeaponArt(boolean followUp) {
        CHANNEL.sendToServer(new WeaponArtMessage(followUp));
    }

    /** Server → client: sync the occult-restore pool state to one player. */
    public static void sendOccultPool(ServerPlayer player, float pool, int ticksRemaining) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new OccultPoolMessage(pool, ticksRemaining));
    }

    /** Server → client: sync a status's buildup bar to one player. */
    public static void sendBuildupBar(ServerPlayer player, StatusType type, int stacks, boolean procced) {
        // Only the ordinal travels. The client maps it back, so StatusType's order must match on
        // both ends.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new BuildupBarMessage(type.ordinal(), stacks, procced));
    }
}
