package com.er.status;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

/**
 * The five custom status buildups. Each fills its own hidden stack bar; at capacity it
 * {@link #proc procs} its effect. After a proc, the bar stays immune for
 * {@link #immunityTicks}, tracked in {@link StatusBuildup}.
 */
public enum StatusType {

    /** Small %-HP + flat damage; wound halves healing. */
    BLEEDING(/*immunity*/ 100, /*bar*/ 0xB01030) {
        @Override
        public void proc(LivingEntity target, LivingEntity source) {
            // A 20-max-HP target takes 20 × 0.05 + 12 = 13.0 damage.
            procDamage(target, source, 0.05F, 12.0F);
            target.m_7292_(new MobEffectInstance(ERMobEffects.BLEED_WOUND.get(), 100, 0));
            spawnBurst(target, com.er.particle.ERParticles.BLEEDING.get(), 18);
        }
    },

    /** %-HP + flat damage and Vulnerable (more damage taken). */
    FROSTBITE(/*immunity*/ 200, /*bar*/ 0x5AB6E6) {
        @Override
        public void proc(LivingEntity target, LivingEntity source) {
            procDamage(target, source, 0.05F, 12.0F);
            // Amplifier 0 means +15% damage taken in StatusEvents for 300 ticks. That outlasts
            // this bar's 200-tick immunity.
            target.m_7292_(new MobEffectInstance(ERMobEffects.VULNERABLE.get(), 300, 0));
            spawnBurst(target, com.er.particle.ERParticles.FROSTBITE.get(), 16);
        }
    },

    /** Poison II plus a short Weakness. */
    POISON(/*immunity*/ 200, /*bar*/ 0x59C24A) {
        @Override
        public void proc(LivingEntity target, LivingEntity source) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 300, 1)); // Poison II, 15s
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 0)); // Weakness, 5s
            spawnBurst(target, com.er.particle.ERParticles.POISON.get(), 16);
        }
    },

    /** Applies Burn and sets the target on fire. */
    FIRE(/*immunity*/ 200, /*bar*/ 0xFF7A1A) {
        @Override
        public void proc(LivingEntity target, LivingEntity source) {
            // StatusEvents clears both this Burn and the fire as soon as the target dodges.
            target.m_7292_(new MobEffectInstance(ERMobEffects.BURN.get(), 160, 0)); // ~8s burn
            // Set on fire for 8 seconds.
            target.m_20254_(8);
            spawnBurst(target, com.er.particle.ERParticles.EMBER.get(), 20);
        }
    },

    /** Wither II + the hidden Cursed damage amp (+30% damage taken). */
    DARK(/*immunity*/ 200, /*bar*/ 0x9A55C9) {
        @Override
        public void proc(LivingEntity target, LivingEntity source) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100, 1));     // Wither II, 5s
            // Amplifier 1 gives 0.15 × (1 + 1) = +30% in StatusEvents. The three false flags keep
            // it hidden.
            target.m_7292_(new MobEffectInstance(ERMobEffects.CURSED.get(), 100, 1, false, false, false)); // Cursed II: +30% damage taken, hidden
            spawnBurst(target, com.er.particle.ERParticles.DARK.get(), 16);
        }
    };

    /** How many ticks the target stays immune to this bar after a proc. */
    public final int immunityTicks;
    /** RGB color of this bar in the buildup overlay. */
    public final int barColor;

    /**
     * Ordinals are sent to clients in BuildupBarMessage. Add or reorder constants on both sides at
     * once, and bump ERNetwork's VERSION.
     */
    StatusType(int immunityTicks, int barColor) {
        this.immunityTicks = immunityTicks;
        this.barColor = barColor;
    }

    /** Apply this status's proc effect to {@code target} (server side). */
    public abstract void proc(LivingEntity target, LivingEntity source);

    /** Spawns a server-side burst of {@code particle} part-way up the target, for proc feedback. */
    protected static void spawnBurst(LivingEntity target, net.minecraft.core.particles.ParticleOptions particle, int count) {
        // Outside a ServerLevel nothing is spawned.
        if (target.m_9236_() instanceof net.minecraft.server.level.ServerLevel level) {
            // The burst is centred at 60% of the target's height. Its spread scales with the
            // target's width and height, so larger mobs get a wider burst.
            level.m_8767_(particle, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.6,
                    target.m_20189_(), count, target.m_20205_() * 0.5, target.m_20206_() * 0.35,
                    target.m_20205_() * 0.5, 0.02);
        }
    }

    /** Damage = {@code pctMax} × max-HP + {@code flat}, attributed to {@code source} when present. */
    protected static void procDamage(LivingEntity target, LivingEntity source, float pctMax, float flat) {
        float amount = target.m_21233_() * pctMax + flat;
        if (source != null) {
            // With a source present, the damage is attributed to that entity for both arguments.
            target.m_6469_(target.m_269291_().m_269104_(source, source), amount);
        } else {
            target.m_6469_(target.m_269291_().m_269425_(), amount);
        }
    }
}
