// Stand-in for Epic Fight's network manager: packets are recorded, not sent.
package yesman.epicfight.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EpicFightNetworkManager {
    public static final List<Object[]> SENT_TO_PLAYER = new ArrayList<>();   // {packet, player}
    public static final List<Object[]> SENT_TO_TRACKING = new ArrayList<>(); // {packet, entity}

    public static void sendToPlayer(Object packet, ServerPlayer player) { SENT_TO_PLAYER.add(new Object[]{packet, player}); }
    public static void sendToAllPlayerTrackingThisEntity(Object packet, Entity entity) { SENT_TO_TRACKING.add(new Object[]{packet, entity}); }
}
