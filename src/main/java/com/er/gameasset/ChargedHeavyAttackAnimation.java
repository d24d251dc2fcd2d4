package com.er.gameasset;

import com.er.combat.PoiseStanceIntegration;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.SynchedAnimationVariableKeys;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.ValueModifier;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

/**
 * A heavy attack scaled by how long the attack was held. When the damage
 * source is built we read {@link SynchedAnimationVariableKeys#CHARGING_TICKS}
 * for this animation and convert it into a damage multiplier on the resulting
 * EpicFightDamageSource, unless a positive fixed multiplier was given.
 *
 * <p>The hold→multiplier ramp:
 * <ul>
 *   <li>&lt; 8 ticks: ×1.0 (a quick tap)</li>
 *   <li>8–11 ticks (0.4–0.6 s): ×1.15</li>
 *   <li>12–15 ticks (0.6–0.8 s): ×1.3</li>
 *   <li>≥ 16 ticks (≥ 0.8 s): ×1.6</li>
 * </ul>
 *
 * Every charged release also reports its held ticks to
 * {@link PoiseStanceIntegration}.
 */
public class ChargedHeavyAttackAnimation extends AttackAnimation {

    /**
     * Key for the CHARGING_TICKS lookup, also handed to PoiseStanceIntegration so both refer to
     * the same animation accessor.
     */
    private final AnimationManager.AnimationAccessor<? extends AttackAnimation> self;
    /**
     * Values of zero or less select the hold ramp; only a strictly positive value replaces it.
     */
    private final float fixedMultiplier;

    public ChargedHeavyAttackAnimation(float convertTime,
                                       AnimationManager.AnimationAccessor<? extends AttackAnimation> accessor,
                                       AssetAccessor<? extends Armature> armature,
                                       Phase... phases) {
        // Passes -1, which is in the zero-or-less range, so this constructor always uses the hold
        // ramp.
        this(convertTime, accessor, -1f, armature, phases);
    }

    public ChargedHeavyAttackAnimation(float convertTime,
                                       AnimationManager.AnimationAccessor<? extends AttackAnimation> accessor,
                                       float fixedMultiplier,
                                       AssetAccessor<? extends Armature> armature,
                                       Phase... phases) {
        super(convertTime, accessor, armature, phases);
        this.self = accessor;
        this.fixedMultiplier = fixedMultiplier;
    }

    @Override
    public EpicFightDamageSource getEpicFightDamageSource(DamageSource source, LivingEntityPatch<?> entitypatch,
                                                          Entity target, Phase phase) {
        EpicFightDamageSource boosted = super.getEpicFightDamageSource(source, entitypatch, target, phase);
        // A positive fixed multiplier overrides the hold ramp; otherwise scale by held ticks.
        int heldTicks = entitypatch.getAnimator().getVariables().get(
                SynchedAnimationVariableKeys.CHARGING_TICKS.get(),
                self).orElse(0);
        // Example: 13 held ticks give ×1.3. A fixed multiplier of 2.0 gives ×2.0 whatever the
        // ticks, and then nothing is reported. With no stored tick count the value falls back to 0
        // and the multiplier is ×1.0.
        boosted.attachDamageModifier(ValueModifier.multiplier(
                fixedMultiplier > 0 ? fixedMultiplier : multiplierFor(heldTicks)));
        // Report the held ticks for this animation to PoiseStanceIntegration.
        if (fixedMultiplier <= 0) PoiseStanceIntegration.registerChargedHeavyMultiplier(self, heldTicks);
        return boosted;
    }

    /**
     * Checks run from the highest threshold down and each bound is inclusive, so exactly 8 ticks
     * already gives ×1.15. Zero or negative counts give ×1.0.
     */
    private static float multiplierFor(int heldTicks) {
        if (heldTicks >= 16) return 1.6f;
        if (heldTicks >= 12) return 1.3f;
        if (heldTicks >= 8)  return 1.15f;
        return 1.0f;
    }
}
