package com.er.client;

import com.er.status.StatusType;

import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Client game-bus handlers. */
public final class ERClientEvents {

    private ERClientEvents() {}

    /** Leaving a world clears the synced HUD state so nothing carries into the next one. */
    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        for (StatusType type : StatusType.values()) {
            BuildupBarOverlay.update(type.ordinal(), 0, false);
        }
        OccultRestoreOverlay.update(0.0F, 0);
    }
}
