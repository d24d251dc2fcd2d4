/*
 * Reports whether an attacker is mid heavy attack by asking its Epic Fight animator about a fixed
 * set of greatsword, katana and thrust animations. The entity's patch is looked up first, and the
 * animator's players are then checked one by one. Nothing is cached or kept between calls, so each
 * call reflects the animator as it stands right now.
 */
package com.er.weapon;

import com.er.gameasset.GreatswordAnimations;
import com.er.gameasset.KatanaAnimations;
import com.er.gameasset.ThrustAnimations;

import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Shared "what counts as a heavy attack" predicate, so callers don't duplicate the
 * animation list.
 */
public final class WeaponHits {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private WeaponHits() {}

    /**
     * True if any of the listed heavy, run-heavy, air-heavy or thrust animations is
     * currently present on the attacker's animator.
     */
    public static boolean isHeavyAttack(LivingEntity attacker) {
        // Entities with no Epic Fight patch come back null here, so they take the early exit
        // below.
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(attacker, LivingEntityPatch.class);
        // With no patch there is no animator to ask, so the attacker counts as not heavy.
        if (patch == null) return false;
        Animator a = patch.getAnimator();
        // Only presence is checked, not isEnd as SlashFiring does, so a present but finished
        // player still counts. The chain stops at the first match, and reordering it does not
        // change the result. A new heavy animation must be added here by hand, apart from
        // SlashFiring's table.
        return a.getPlayer(GreatswordAnimations.HEAVY_ATTACK).isPresent()
                || a.getPlayer(GreatswordAnimations.SECOND_HEAVY_ATTACK).isPresent()
                || a.getPlayer(GreatswordAnimations.OH_HEAVY_ATTACK).isPresent()
                || a.getPlayer(GreatswordAnimations.OH_SECOND_HEAVY_ATTACK).isPresent()
                || a.getPlayer(GreatswordAnimations.RUN_HEAVY).isPresent()
                || a.getPlayer(GreatswordAnimations.AIR_HEAVY).isPresent()
                || a.getPlayer(GreatswordAnimations.OH_RUN_HEAVY).isPresent()
                || a.getPlayer(GreatswordAnimations.OH_AIR_HEAVY).isPresent()
                || a.getPlayer(GreatswordAnimations.PS_AIR_HEAVY).isPresent()
                || a.getPlayer(GreatswordAnimations.PS_RUN_HEAVY).isPresent()
                || a.getPlayer(KatanaAnimations.RUN_HEAVY).isPresent()
                || a.getPlayer(KatanaAnimations.AIR_HEAVY).isPresent()
                || a.getPlayer(KatanaAnimations.OH_RUN_HEAVY).isPresent()
                || a.getPlayer(KatanaAnimations.OH_AIR_HEAVY).isPresent()
                || a.getPlayer(KatanaAnimations.PS_AIR_HEAVY).isPresent()
                || a.getPlayer(KatanaAnimations.PS_RUN_HEAVY).isPresent()
                // Katana thrusts.
                || a.getPlayer(ThrustAnimations.KATANA).isPresent()
                || a.getPlayer(ThrustAnimations.KATANA_SECOND).isPresent()
                || a.getPlayer(ThrustAnimations.KATANA_OH).isPresent()
                || a.getPlayer(ThrustAnimations.KATANA_OH_SECOND).isPresent()
                // Claymore thrusts.
                || a.getPlayer(ThrustAnimations.CLAYMORE).isPresent()
                || a.getPlayer(ThrustAnimations.CLAYMORE_SECOND).isPresent();
    }
}
