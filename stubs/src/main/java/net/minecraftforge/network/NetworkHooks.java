// Stand-in for Forge's NetworkHooks: there is no connection, so spawn packets are only recorded.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
    public static final List<Entity> SPAWN_PACKETS = new ArrayList<>();
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        SPAWN_PACKETS.add(entity);
        return null;
    }
}
