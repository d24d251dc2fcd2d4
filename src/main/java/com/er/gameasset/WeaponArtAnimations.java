/*
 * Defines the greatsword stomp weapon art as two animations, a brace pose and the attack that
 * follows it, and registers both through the builder passed to build. The brace locks movement and
 * body motion until 1.20 and turning from 0.25 to 1.65. It also blocks basic attacks and skills
 * until 0.2. At 0.2 it fires two server events: one enters the combo and one tells StompTracker
 * the brace is ready. The attack is one phase that hits with the heavy collider on the right tool
 * joint at 2.5 times damage, with a client-only trail.
 */
package com.er.gameasset;

import com.er.client.GreatswordTrails;
import com.er.combat.StompTracker;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.utils.math.ValueModifier;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.model.armature.HumanoidArmature;

/** Greatsword stomp weapon art.
 *  <ul>
 *    <li>{@link #STOMP_BRACE} — the brace pose; notifies {@link StompTracker} once the brace is ready.</li>
 *    <li>{@link #STOMP_ATTACK} — the stomp attack itself.</li>
 *  </ul> */
public final class WeaponArtAnimations {

    /**
     * Both accessors are assigned only inside build, so they stay null until build has run.
     */
    public static AnimationManager.AnimationAccessor<ActionAnimation> STOMP_BRACE;
    public static AnimationManager.AnimationAccessor<AttackAnimation> STOMP_ATTACK;

    private static final float TRANSITION = 0.15F;
    /** Time into the brace at which it is ready and the combo entry fires. */
    public static final float BRACE_CHAIN = 0.2F;
    /** End of the movement-locked part of the brace. */
    private static final float BRACE_ROOT_END     = 1.20F;
    /**
     * ATTACK_END and BRACE_END share 1.65, but ATTACK_END closes the attack phase while BRACE_END
     * closes the brace's turning lock.
     */
    private static final float ATTACK_END         = 1.65F;
    private static final float BRACE_END          = 1.65F;

    /** Damage multiplier of the stomp attack. */
    private static final float UPPERCUT_DAMAGE = 2.5F;
    /**
     * Used as the second time argument of the attack phase.
     */
    private static final float UPPERCUT_ANTIC     = 0.20F;
    /** Start of the turning lock during the brace. */
    private static final float BRACE_ANTIC        = 0.25F;
    /** Server-side notification that a player's brace is ready. */
    private static final AnimationEvent.E0 BRACE_READY = (entitypatch, animation, params) -> {
        // The instanceof check skips any entity that is not a Player. The f_46443_ flag must also
        // be false before StompTracker is notified.
        Entity original = entitypatch.getOriginal();
        if (original instanceof Player player && !player.m_9236_().f_46443_)
            StompTracker.onBraceReady(player);
    };

    static void build(AnimationManager.AnimationBuilder b) {
        HumanoidArmature arm = Armatures.BIPED.get();

        STOMP_BRACE = b.nextAccessor("biped/greatsword/biped_greatsword_weapon_art_stomp_brace", a -> {
            ActionAnimation s = new ActionAnimation(TRANSITION, a, Armatures.BIPED);
            s.newTimePair(0.0F, BRACE_ROOT_END).addStateRemoveOld(EntityState.MOVEMENT_LOCKED, true);
            s.newTimePair(0.0F, BRACE_ROOT_END).addStateRemoveOld(EntityState.UPDATE_LIVING_MOTION, false);
            s.newTimePair(0.0F, BRACE_ROOT_END).addStateRemoveOld(EntityState.INACTION, true);
            // The turning lock starts at 0.25, just after the 0.2 ready point, and outlasts the
            // movement lock by 0.45.
            s.newTimePair(BRACE_ANTIC, BRACE_END).addStateRemoveOld(EntityState.TURNING_LOCKED, true);
            s.newTimePair(0.0F, BRACE_CHAIN).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
            s.newTimePair(0.0F, BRACE_CHAIN).addStateRemoveOld(EntityState.CAN_SKILL_EXECUTION, false);
            // Both events fire at 0.2, the same time the attack and skill blocks end, so chaining
            // opens as the combo entry and ready notice happen.
            s.addEvents(AnimationEvent.InTimeEvent.create(
                    BRACE_CHAIN, GreatswordAnimations.ENTER_AT_AUTO2, AnimationEvent.Side.SERVER));
            s.addEvents(AnimationEvent.InTimeEvent.create(
                    BRACE_CHAIN, BRACE_READY, AnimationEvent.Side.SERVER));
            return s;
        });

        STOMP_ATTACK = b.nextAccessor("biped/greatsword/biped_greatsword_weapon_art_stomp_attack", a -> {
            AttackAnimation s = new AttackAnimation(TRANSITION, a, Armatures.BIPED,
                    new AttackAnimation.Phase(0.0F, UPPERCUT_ANTIC, 0.60F, 0.80F, 1.0F, ATTACK_END, InteractionHand.MAIN_HAND,
                    arm.toolR, GreatswordAnimations.HEAVY_COLLIDER));
            // Chaining stays blocked until 1.45, which is after recovery at 1.0 and 0.2 before the
            // phase ends at 1.65.
            s.newTimePair(0.0F, 1.45F).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
            s.newTimePair(0.0F, 1.45F).addStateRemoveOld(EntityState.CAN_SKILL_EXECUTION, false);
            s.addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 1.0F);
            s.addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER,
                    ValueModifier.multiplier(UPPERCUT_DAMAGE));
            // The combo entry fires at 0.8, the phase's contact time, so it lines up with the hit.
            s.addEvents(AnimationEvent.InTimeEvent.create(
                    0.8F, GreatswordAnimations.ENTER_AT_AUTO1, AnimationEvent.Side.SERVER));
            // Trail start is 0.6 minus 0.1, or 0.5, and it ends at contact 0.8.
            addTrail(s, 0.6F, 0.8F);
            return s;
        });
    }

    /* Client-only weapon trail, starting slightly before the pre-delay ends. */
    private static void addTrail(StaticAnimation s, float pre, float contact) {
        // Math.max keeps the start at 0 when pre is below 0.1, so the trail never begins before
        // the animation starts.
        if (FMLEnvironment.dist == Dist.CLIENT)
            GreatswordTrails.add(s, Math.max(0, pre - 0.1f), contact);
    }

    private WeaponArtAnimations() {}
}
