package com.er.status;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

/**
 * Status-buildup system: a hidden stack bar per {@link StatusType} that fills as the
 * entity is hit and "procs" the effect at capacity. After a proc the entity is immune
 * to that bar for {@link StatusType#immunityTicks}. Stacks decay one per
 * {@link #DECAY_INTERVAL} ticks.
 */
public final class StatusBuildup {
    /** Stacks required to proc a bar. */
    public static final int THRESHOLD = 20;
    /** Ticks to lose one stack once decay starts. */
    public static final int DECAY_INTERVAL = 40;

    private StatusBuildup() {}

    /**
     * Kept per entity and per type. After add returns, stacks stay below THRESHOLD. nextDecayAt
     * and immuneUntil use the level's game time in ticks.
     */
    private static final class State {
        int stacks = 0;
        long nextDecayAt = 0L;
        long immuneUntil = 0L;
    }

    /** Weak keys so despawned entities are collected without explicit cleanup. */
    private static final Map<LivingEntity, EnumMap<StatusType, State>> DATA = new WeakHashMap<>();

    /**
     * Add buildup. {@code base} is the base stack amount; {@code heavy} doubles it (heavy attacks).
     * Procs the effect at {@link #THRESHOLD} and starts the type's immunity window.
     */
    public static void add(LivingEntity target, LivingEntity source, StatusType type, float base, boolean heavy) {
        // Null, dead or client-side targets leave no state behind.
        if (target == null || target.m_9236_().f_46443_ || !target.m_6084_()) return;
        long now = target.m_9236_().m_46467_();
        State st = DATA.computeIfAbsent(target, e -> new EnumMap<>(StatusType.class)).computeIfAbsent(type, t -> new State());
        if (now < st.immuneUntil) return; // in the post-proc immunity window

        // base 7.4 with heavy gives 14.8, which rounds to 15. base 0.2 rounds to 0 and is ignored,
        // and negative base is clamped to 0.
        int amount = Math.max(0, Math.round(base * (heavy ? 2.0F : 1.0F)));
        if (amount <= 0) return;

        // The decay clock starts only when filling from empty, so later hits never push it back.
        if (st.stacks == 0) st.nextDecayAt = now + DECAY_INTERVAL;
        st.stacks += amount;
        boolean procced = false;
        if (st.stacks >= THRESHOLD) {
            // Overflow past THRESHOLD is dropped, not carried into the next fill. Every add of
            // this type is then refused until immuneUntil.
            st.stacks = 0;
            st.immuneUntil = now + type.immunityTicks;
            type.proc(target, source);
            procced = true;
        }
        // Sync the buildup bar to the hit player (skipped when target isn't a player).
        if (target instanceof ServerPlayer sp) {
            // After a proc the client is told the bar is full, even though the server has already
            // reset it to 0.
            ERNetwork.sendBuildupBar(sp, type, procced ? THRESHOLD : st.stacks, procced);
        }
    }

    /** Current stack count for a bar (0 if untracked). */
    public static int stacks(LivingEntity target, StatusType type) {
        EnumMap<StatusType, State> map = DATA.get(target);
        if (map == null) return 0;
        State st = map.get(type);
        return st == null ? 0 : st.stacks;
    }

    /** Server tick: decay stacks on their timers. (Immunity expires implicitly via timestamps.) */
    public static void tick() {
        Iterator<Map.Entry<LivingEntity, EnumMap<StatusType, State>>> it = DATA.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<LivingEntity, EnumMap<StatusType, State>> entry = it.next();
            LivingEntity entity = entry.getKey();
            // Dead entities are removed, so their stacks do not survive.
            if (entity == null || !entity.m_6084_()) {
                it.remove();
                continue;
            }
            long now = entity.m_9236_().m_46467_();
            for (State st : entry.getValue().values()) {
                // Catches up on missed intervals. nextDecayAt advances in fixed steps, so 100
                // ticks overdue removes up to 3 stacks at once.
                while (st.stacks > 0 && now >= st.nextDecayAt) {
                    st.stacks -= 1;
                    st.nextDecayAt += DECAY_INTERVAL;
                }
            }
        }
    }
}
