// Stand-in for Forge's PacketDistributor: only PLAYER, which this mod uses.
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public PacketTarget with(Supplier<T> input) { return new PacketTarget(input.get()); }

    public static class PacketTarget {
        public final Object target; // the ServerPlayer for PLAYER
        public PacketTarget(Object target) { this.target = target; }
    }
}
