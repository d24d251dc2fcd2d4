/*
 * Registers poise and stance attack multipliers with the poise addon, keyed by each animation's
 * registry name. Both public registering methods first check whether the poise mod is loaded and
 * return early if it is not. registerFlatMultipliers assigns fixed values to grouped light, jump,
 * run, air and special moves. registerChargedHeavyMultiplier instead maps how long a heavy was
 * charged to a tier and registers that tier for one charged attack. Every value reaches the addon
 * through the private poise and stance helpers; both passes one value to each of them.
 */
package com.er.combat;

import com.epicfightaddon.api.PoiseAttackMultipliers;
import com.epicfightaddon.api.StanceAttackMultipliers;
import com.er.gameasset.GreatswordAnimations;
import com.er.gameasset.KatanaAnimations;
import com.er.gameasset.WeaponArtAnimations;

import net.minecraftforge.fml.ModList;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;

/**
 * Stance + poise attack multipliers for the greatsword / katana / weapon-art animations,
 * registered by animation registry name.
 *
 * Soft dependency: when the poise mod isn't loaded the registrations are skipped.
 */
public final class PoiseStanceIntegration {
    private static final String POISE_MOD_ID = "epicfight_poise";

    private PoiseStanceIntegration() {}

    public static boolean isLoaded() {
        return ModList.get().isLoaded(POISE_MOD_ID);
    }

    /**
     * Register flat multipliers for the non-charged moves. No-ops if the poise mod is absent.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void registerFlatMultipliers() {
        // Without the mod loaded, neither addon registry is touched and nothing below runs.
        if (!isLoaded()) return;

        // Combo jabs for both wields: poise only.
        AnimationManager.AnimationAccessor[] jabs = {
                GreatswordAnimations.AUTO2, GreatswordAnimations.AUTO3, GreatswordAnimations.AUTO4,
                GreatswordAnimations.OH_AUTO2, GreatswordAnimations.OH_AUTO3, GreatswordAnimations.OH_AUTO4,
                GreatswordAnimations.PS_AUTO2, GreatswordAnimations.PS_AUTO3,
                KatanaAnimations.AUTO2, KatanaAnimations.AUTO3, KatanaAnimations.AUTO4, KatanaAnimations.AUTO5,
                KatanaAnimations.OH_AUTO2, KatanaAnimations.OH_AUTO3, KatanaAnimations.OH_AUTO4, KatanaAnimations.OH_AUTO5
        };
        // The array is raw-typed, which is why the method suppresses rawtypes and unchecked
        // warnings. Combo jabs get only a poise value of 0.6; no stance multiplier is registered
        // for them here.
        for (AnimationManager.AnimationAccessor<? extends StaticAnimation> acc : jabs)
            poise(acc, 0.6);

        // Jump attacks.
        for (AnimationManager.AnimationAccessor<? extends StaticAnimation> acc : new AnimationManager.AnimationAccessor[]{
                GreatswordAnimations.JUMP, GreatswordAnimations.OH_JUMP,
                KatanaAnimations.JUMP, KatanaAnimations.OH_JUMP}) {
            // Jump attacks get 1.5 for both poise and stance.
            both(acc, 1.5);
        }

        // Run heavies.
        for (AnimationManager.AnimationAccessor<? extends StaticAnimation> acc : new AnimationManager.AnimationAccessor[]{
                GreatswordAnimations.RUN_HEAVY, GreatswordAnimations.OH_RUN_HEAVY,
                GreatswordAnimations.PS_RUN_HEAVY,
                KatanaAnimations.RUN_HEAVY, KatanaAnimations.OH_RUN_HEAVY}) {
            both(acc, 1.2);
        }

        // Air heavies.
        for (AnimationManager.AnimationAccessor<? extends StaticAnimation> acc : new AnimationManager.AnimationAccessor[]{
                GreatswordAnimations.AIR_HEAVY, GreatswordAnimations.OH_AIR_HEAVY,
                GreatswordAnimations.PS_AIR_HEAVY,
                KatanaAnimations.AIR_HEAVY, KatanaAnimations.OH_AIR_HEAVY}) {
            // Air heavies get 2.0, the highest of the grouped values.
            both(acc, 2.0);
        }

        // Powerstance katana light combo.
        poise(KatanaAnimations.PS_AUTO1, 0.7);
        // These powerstance katana moves use different poise and stance values, so each registry
        // is called separately rather than through both.
        stance(KatanaAnimations.PS_AUTO1, 0.7);
        poise(KatanaAnimations.PS_AUTO2, 0.5);
        stance(KatanaAnimations.PS_AUTO2, 0.7);
        poise(KatanaAnimations.PS_AUTO3, 0.5);
        stance(KatanaAnimations.PS_AUTO3, 0.7);

        poise(KatanaAnimations.PS_RUN_HEAVY, 0.8);
        stance(KatanaAnimations.PS_RUN_HEAVY, 0.9);

        both(KatanaAnimations.PS_AUTO4, 1.4);
        both(KatanaAnimations.PS_AIR_HEAVY, 3.0);
        both(KatanaAnimations.PS_SNEAK_ATTACK, 1.2);

        // Weapon art stomp.
        both(WeaponArtAnimations.STOMP_ATTACK, 3.0);
    }

    /** Tiered poise multiplier by charge ticks held. */
    public static double chargeMultiplier(int chargingTicks) {
        // Tiers are 0–7 ticks giving 1.0, 8–15 giving 1.8, and 16 or more giving 3.6. For example,
        // 12 ticks fails the first check, passes the second and returns 1.8. Zero or negative
        // input falls through to 1.0.
        if (chargingTicks >= 16) return 3.6;
        if (chargingTicks >= 8) return 1.8;
        return 1.0;
    }

    /** Tiered stance multiplier by charge ticks held. */
    public static double stanceChargeMultiplier(int chargingTicks) {
        // This method has the same thresholds and values as chargeMultiplier, but changing one
        // leaves the other as it is.
        if (chargingTicks >= 16) return 3.6;
        if (chargingTicks >= 8) return 1.8;
        return 1.0;
    }

    /**
     * Register the charge-tiered poise/stance multipliers on a charged heavy attack animation.
     * No-op if the poise mod isn't loaded.
     */
    public static void registerChargedHeavyMultiplier(AnimationManager.AnimationAccessor<? extends AttackAnimation> attack,
            int chargingTicks) {
        // This method has its own load check and does not rely on registerFlatMultipliers having
        // run.
        if (!isLoaded()) return;
        poise(attack, chargeMultiplier(chargingTicks));
        stance(attack, stanceChargeMultiplier(chargingTicks));
    }

    // ── multiplier helpers ──

    private static void poise(AnimationManager.AnimationAccessor<? extends StaticAnimation> acc, double mul) {
        // The registration uses the accessor's registry name as the key, not the accessor object
        // itself.
        PoiseAttackMultipliers.registerMultiplier(acc.registryName(), mul);
    }

    private static void stance(AnimationManager.AnimationAccessor<? extends StaticAnimation> acc, double mul) {
        StanceAttackMultipliers.registerMultiplier(acc.registryName(), mul);
    }

    private static void both(AnimationManager.AnimationAccessor<? extends StaticAnimation> acc, double mul) {
        // Poise is registered before stance, using the same value.
        poise(acc, mul);
        stance(acc, mul);
    }
}
