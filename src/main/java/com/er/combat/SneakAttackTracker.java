package com.er.combat;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks when each player's last dodge started, to check whether a moment lies within the
 * post-dodge window.
 */
public final class SneakAttackTracker {
    /** Window length after the dodge start, in ticks. */
    public static final long POST_DODGE_WINDOW_TICKS = 20;

    private static final Map<UUID, Long> DODGE_START_TICK = new ConcurrentHashMap<>();

    private SneakAttackTracker() {}

    public static void markDodgeStart(UUID player, long gameTime) {
        // A later dodge overwrites the start. Entries stay after the window ends.
        DODGE_START_TICK.put(player, gameTime);
    }

    public static boolean inPostDodgeWindow(UUID player, long gameTime) {
        Long start = DODGE_START_TICK.get(player);
        if (start == null) return false;
        long dt = gameTime - start;
        // Inclusive at both ends: a dodge at tick 100 covers ticks 100 to 120 (21 ticks). A time
        // earlier than the start gives false.
        return dt >= 0 && dt <= POST_DODGE_WINDOW_TICKS;
    }
}
