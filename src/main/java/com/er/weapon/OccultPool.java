package com.er.weapon;

import com.er.status.ERNetwork;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

/**
 * Damage-to-heal pool. On hit, converts half of the health lost into a temporary pool of
 * recoverable health that can be restored for a short window. Server-side only.
 */
public final class OccultPool {

    /** 6 seconds at 20 ticks/s. */
    private static final long DURATION_TICKS = 120L;
    /** 1-second cooldown between restores. */
    private static final long RESTORE_CD_TICKS = 20L;
    /** Light restore heals 10% of the remaining pool. */
    private static final double FRACTION_LIGHT = 0.10D;
    /** Heavy restore heals 20% of the remaining pool. */
    private static final double FRACTION_HEAVY = 0.20D;
    /** Minimum pool granted per hit. */
    private static final double MIN_POOL = 1.0D;
    /** Minimum heal per restore (capped by what remains in the pool). */
    private static final double MIN_RESTORE = 1.0D;

    // Persistent-data keys.
    public static final String KEY_REMAINING = "occult_pool.remaining";
    public static final String KEY_INITIAL = "occult_pool.initial";
    public static final String KEY_EXPIRES = "occult_pool.expires";
    private static final String KEY_RESTORE_CD = "er:occult_restore_at";

    private OccultPool() {}

    /**
     * Resets the pool from the health lost this hit.
     *
     * @param entity     the entity taking the hit.
     * @param lostHealth the HP removed by the hit.
     */
    public static void onDamageTaken(LivingEntity entity, float lostHealth) {
        // Client-side calls and zero or negative losses leave any existing pool untouched.
        if (entity.m_9236_().f_46443_ || lostHealth <= 0.0F) return;
        // 50% of lost health, minimum MIN_POOL.
        double pool = Math.max(MIN_POOL, lostHealth * 0.5D);
        // Each hit overwrites both values and restarts the 120-tick window rather than adding to
        // the pool. A 10 HP hit then a 4 HP hit leaves a pool of 2, not 7, and a 0.5 HP hit still
        // grants 1.0.
        CompoundTag nbt = entity.getPersistentData();
        nbt.m_128347_(KEY_INITIAL, pool);
        nbt.m_128347_(KEY_REMAINING, pool);
        long now = entity.m_9236_().m_46467_();
        nbt.m_128356_(KEY_EXPIRES, now + DURATION_TICKS);
        sync(entity);
    }

    /**
     * Restores health from the pool, subject to max-health clamping in
     * {@link LivingEntity#m_5634_}. Respects the per-entity restore cooldown.
     */
    public static void tryRestore(LivingEntity entity, boolean heavy) {
        if (entity.m_9236_().f_46443_) return;
        var nbt = entity.getPersistentData();
        long now = entity.m_9236_().m_46467_();
        long expires = nbt.m_128454_(KEY_EXPIRES);
        // Restores are allowed only while now is strictly before the expiry tick.
        if (now >= expires) return;
        // The cooldown stamp is not removed by clear(), so it still blocks restores for up to 20
        // ticks after a clear.
        if (now < nbt.m_128454_(KEY_RESTORE_CD)) return;
        double remaining = nbt.m_128459_(KEY_REMAINING);
        if (remaining <= 0.0D) return;
        double fraction = heavy ? FRACTION_HEAVY : FRACTION_LIGHT;
        // Remaining 30, heavy: heals 6. Remaining 5, light: 0.5 is raised to 1. Remaining 0.4:
        // capped to 0.4, so the last restore empties the pool exactly.
        double restore = Math.min(remaining, Math.max(MIN_RESTORE, remaining * fraction));
        if (restore <= 0.0D) return;
        // The pool is debited by the full restore amount even if max-health clamping heals less.
        entity.m_5634_((float) restore);
        nbt.m_128347_(KEY_REMAINING, remaining - restore);
        // The cooldown starts only after a heal; every early return leaves it unchanged.
        nbt.m_128356_(KEY_RESTORE_CD, now + RESTORE_CD_TICKS);
        sync(entity);
    }

    /**
     * Returns the unspent portion of the entity's Occult Pool (0 if expired).
     */
    public static double remaining(LivingEntity entity) {
        var nbt = entity.getPersistentData();
        long expires = nbt.m_128454_(KEY_EXPIRES);
        // Past expiry this reports 0 even though a positive remaining value may still be stored;
        // nothing is cleaned up here.
        if (entity.m_9236_().m_46467_() >= expires) return 0.0D;
        return Math.max(0.0D, nbt.m_128459_(KEY_REMAINING));
    }

    /**
     * Removes the pool keys and pushes the update; the restore cooldown key is left in place.
     */
    public static void clear(LivingEntity entity) {
        var nbt = entity.getPersistentData();
        nbt.m_128473_(KEY_REMAINING);
        nbt.m_128473_(KEY_INITIAL);
        nbt.m_128473_(KEY_EXPIRES);
        sync(entity);
    }

    private static void sync(LivingEntity entity) {
        // Only server players are sent the pool; other entities keep it solely in persistent data.
        if (!(entity instanceof ServerPlayer sp)) return;
        var nbt = entity.getPersistentData();
        // Clamped at zero so an expired or cleared pool sends 0 ticks instead of a negative count.
        long remainingTicks = Math.max(0L, nbt.m_128454_(KEY_EXPIRES) - entity.m_9236_().m_46467_());
        ERNetwork.sendOccultPool(sp, (float) Math.max(0.0D, nbt.m_128459_(KEY_REMAINING)), (int) remainingTicks);
    }
}
