package com.er.combat;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks the "second heavy attack" timing window for auto chains.
 *
 * Once opened, a heavy attack within {@code WINDOW_TICKS} counts as the second heavy
 * (checked via {@link #isSecondHeavyPending}). {@link #reset} clears the window.
 *
 * Server-side only; per-player map keyed by UUID.
 */
public final class HeavyChainTracker {
    public static final long WINDOW_TICKS = 35L;

    private static final Map<UUID, Long> SECOND_HEAVY_UNTIL = new ConcurrentHashMap<>();

    private HeavyChainTracker() {}

    /** Arm the second-heavy window starting at {@code gameTime}. */
    public static void openSecondHeavyWindow(UUID player, long gameTime) {
        // Reopening replaces the deadline rather than extending it. Opened at tick 100, the
        // deadline is 135.
        SECOND_HEAVY_UNTIL.put(player, gameTime + WINDOW_TICKS);
    }

    /** @return true iff an active window exists and is still within its deadline at {@code gameTime}. */
    public static boolean isSecondHeavyPending(UUID player, long gameTime) {
        Long until = SECOND_HEAVY_UNTIL.get(player);
        // The deadline is inclusive, so the window is pending through tick 135. The entry is not
        // dropped on expiry; only reset() or a new open changes it.
        return until != null && gameTime <= until;
    }

    /** Clear the window. */
    public static void reset(UUID player) {
        SECOND_HEAVY_UNTIL.remove(player);
    }
}
