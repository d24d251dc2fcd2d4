package com.er.combat;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks the "hold the light-attack button" entry window for combo chain steps.
 *
 * Once armed, the injected light-attack input is held while the next attack can't start yet.
 * When a basic attack becomes possible, the chain stays open for GRACE_TICKS more ticks and
 * then the entry is cleared. The whole entry expires MAX_HOLD_TICKS after arming.
 *
 * Server-side only; per-player map keyed by UUID.
 */
public final class ComboEntryTracker {
    /**
     * Max ticks (since arming) during which the hold window is open. 100 = 5 s.
     */
    public static final long MAX_HOLD_TICKS = 100L;

    /** Grace ticks after a basic attack first becomes possible. */
    public static final long GRACE_TICKS = 10L;

    /**
     * Both maps are cleared together by clear(). arm() resets the chain entry, so a chain start
     * never outlives the arming it belongs to.
     */
    private static final Map<UUID, Long> ARMED_AT = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> CHAIN_OPENED_AT = new ConcurrentHashMap<>();

    private ComboEntryTracker() {}

    /** Arm the window when the trigger input is consumed. */
    public static void arm(UUID player, long gameTime) {
        ARMED_AT.put(player, gameTime);
        // Dropping the old chain start makes a re-arm begin a fresh grace period instead of
        // inheriting one that may already be spent.
        CHAIN_OPENED_AT.remove(player);
    }

    /**
     * @param canBasicAttack whether a basic attack can start this tick
     * @return {@code true} if the injected LIGHT_ATTACK input should be kept active this tick
     */
    public static boolean shouldHold(UUID player, long gameTime, boolean canBasicAttack) {
        Long armed = ARMED_AT.get(player);
        if (armed == null) return false;

        // Invalid: window expired or clock moved backward.
        if (gameTime < armed || gameTime - armed > MAX_HOLD_TICKS) {
            // Armed at tick 100: held through tick 200, cleared at 201. After clearing, calls
            // return false at the null check until arm() runs again.
            clear(player);
            return false;
        }

        // Keep holding until a basic attack is possible; from the first such tick, the chain
        // stays open for GRACE_TICKS more ticks.
        if (!canBasicAttack) return true;

        // putIfAbsent keeps the first tick a basic attack was possible. Later ticks never move it,
        // even if canBasicAttack goes false in between.
        Long opened = CHAIN_OPENED_AT.putIfAbsent(player, gameTime);
        long chainOpened = opened != null ? opened : gameTime;
        // The bound is inclusive. Opened at tick 50: held through tick 60 (11 ticks) and cleared
        // at 61.
        if (gameTime - chainOpened > GRACE_TICKS) {
            clear(player);
            return false;
        }
        return true;
    }

    private static void clear(UUID player) {
        ARMED_AT.remove(player);
        CHAIN_OPENED_AT.remove(player);
    }
}
