package com.er.weapon;

import java.util.WeakHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Occasional frosty particle puff in front of an entity. Cooldown is jittered per entity
 * so several entities don't all fire in lockstep. Server-side only.
 */
final class FrostyAura {
    /** Cooldown is COOLDOWN_MIN_TICKS plus a random 0..COOLDOWN_JITTER_TICKS-1 ticks. */
    private static final int COOLDOWN_MIN_TICKS = 300;
    private static final int COOLDOWN_JITTER_TICKS = 300;

    private FrostyAura() {}

    /** Per-entity next-allowed-tick. WeakHashMap drops entries naturally as entities
     *  are garbage-collected — no manual cleanup. Server-side only, so the map's only reader is
     *  the server thread; no synchronisation needed. */
    private static final WeakHashMap<LivingEntity, Long> NEXT_ALLOWED_TICK = new WeakHashMap<>();

    static void maybeSpawn(LivingEntity entity) {
        // Client-side levels return here, so the cooldown map is only touched on the server.
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;
        long now = level.m_46467_();
        // An entity with no entry defaults to Long.MIN_VALUE, so its first call always spawns.
        long next = NEXT_ALLOWED_TICK.getOrDefault(entity, Long.MIN_VALUE);
        if (now < next) return;
        // Pick a fresh cooldown each spawn so the cadence isn't metronomic.
        int jitter = level.m_213780_().m_188503_(COOLDOWN_JITTER_TICKS);
        // The next spawn is allowed 300 to 599 ticks after this one.
        NEXT_ALLOWED_TICK.put(entity, now + COOLDOWN_MIN_TICKS + jitter);
        // Origin is 0.55 of eye height above the entity's position, pushed 0.8 blocks along its
        // look direction.
        Vec3 look = entity.m_20182_().m_82520_(0, entity.m_20192_() * 0.55, 0)
                .m_82549_(entity.m_20154_().m_82490_(0.8));
        // One puff at roughly chest level, slightly in front of the entity.
        level.m_8767_(ParticleTypes.f_175821_, look.f_82479_, look.f_82480_, look.f_82481_, 1, 0.1, 0.05, 0.1, 0.0);
    }
}
