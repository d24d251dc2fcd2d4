// Stand-in for Minecraft's MobEffectInstance: effect, duration, amplifier and flags.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration, amplifier;
    private final boolean visible;
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true, true); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier; this.visible = visible;
    }
    public MobEffect m_19544_() { return effect; } // getEffect
    public int m_19564_() { return amplifier; } // getAmplifier
    /** update: a stronger or (same strength) longer instance replaces this one's values. */
    public boolean m_19558_(MobEffectInstance o) {
        if (o.amplifier > amplifier || o.amplifier == amplifier && o.duration > duration) { amplifier = o.amplifier; duration = o.duration; return true; }
        return false;
    }
    /** tick: applies the effect when isDurationEffectTick says so, counts down; false once expired. */
    public boolean m_19552_(LivingEntity entity, Runnable onExpire) {
        // Unlike vanilla, -1 (infinite) counts as expired and onExpire is never run.
        if (duration > 0) {
            if (effect.m_6584_(duration, amplifier)) effect.m_6742_(entity, amplifier);
            --duration;
        }
        return duration > 0;
    }
    @Override public String toString() { return effect + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
