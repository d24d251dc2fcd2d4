package com.er.gameasset;

import com.er.client.GreatswordTrails;

import net.minecraft.world.InteractionHand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.model.armature.HumanoidArmature;

/** Heavy thrust attacks and their held charge poses for the claymore and the katana. */
public final class ThrustAnimations {

    /** Held charge pose before the claymore thrust. */
    public static AnimationManager.AnimationAccessor<StaticAnimation> CLAYMORE_CHARGE;
    /** Charge pose for the second claymore thrust. */
    public static AnimationManager.AnimationAccessor<StaticAnimation> CLAYMORE_SECOND_CHARGE;
    /**
     * Held charge pose before the katana thrust.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> KATANA_CHARGE;
    /**
     * Charge pose for the second katana thrust.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> KATANA_SECOND_CHARGE;
    /** One-handed katana charge pose. */
    public static AnimationManager.AnimationAccessor<StaticAnimation> KATANA_OH_CHARGE;
    /** One-handed katana thrust attack. */
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> KATANA_OH;
    /** One-handed katana charge pose for the second attack. */
    public static AnimationManager.AnimationAccessor<StaticAnimation> KATANA_OH_SECOND_CHARGE;
    /** One-handed katana second heavy attack. */
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> KATANA_OH_SECOND;
    /**
     * Claymore thrust attack, at a basis attack speed of 1.0.
     */
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> CLAYMORE;
    /**
     * Katana thrust attack, at the katana basis attack speed.
     */
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> KATANA;
    /** Second claymore thrust. */
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> CLAYMORE_SECOND;
    /** Second katana thrust. */
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> KATANA_SECOND;

    private static final String GS_ATTACK  = "biped/greatsword/biped_skill_heavy_thrust_attack_claymore";
    private static final String GS_ATTACK_2 = "biped/greatsword/biped_skill_heavy_thrust_attack_second_claymore";
    private static final String GS_CHARGE  = "biped/greatsword/biped_twohanded_skill_thrust_charge";
    private static final String GS_CHARGE_2 = "biped/greatsword/biped_twohanded_skill_thrust_charge_second";
    private static final String KA_ATTACK  = "biped/katana/biped_skill_heavy_thrust_attack_katana";
    private static final String KA_ATTACK_2 = "biped/katana/biped_skill_heavy_thrust_attack_second_katana";
    private static final String KA_CHARGE  = "biped/katana/biped_twohanded_skill_thrust_charge";
    private static final String KA_CHARGE_2 = "biped/katana/biped_twohanded_skill_thrust_charge_second";
    private static final String KA_OH_ATTACK = "biped/katana/biped_skill_heavy_thrust_attack_katana_onehanded";
    private static final String KA_OH_CHARGE = "biped/katana/biped_twohanded_skill_thrust_charge_onehanded_katana";
    private static final String KA_OH_ATTACK_2 =
            "biped/katana/biped_katana_onehanded_skill_second_heavy_horizontal_attack";
    private static final String KA_OH_CHARGE_2 =
            "biped/katana/biped_katana_onehanded_skill_horizontal_second_charge";

    /** Transition time into the charge pose and the thrust. */
    private static final float TRANSITION = 0.15F;
    /** Length of the state window held during the charge pose. */
    private static final float CHARGE_LOOP = 0.75F;

    /**
     * Every accessor field stays null until this runs with the animation builder.
     */
    static void build(AnimationManager.AnimationBuilder b) {
        HumanoidArmature arm = Armatures.BIPED.get();

        CLAYMORE_CHARGE = b.nextAccessor(GS_CHARGE,
                a -> chargeLoop(a));
        KATANA_CHARGE = b.nextAccessor(KA_CHARGE,
                a -> chargeLoop(a));
        KATANA_OH_CHARGE = b.nextAccessor(KA_OH_CHARGE,
                a -> chargeLoop(a));
        CLAYMORE_SECOND_CHARGE = b.nextAccessor(GS_CHARGE_2,
                a -> chargeLoop(a));
        KATANA_SECOND_CHARGE = b.nextAccessor(KA_CHARGE_2,
                a -> chargeLoop(a));
        KATANA_OH_SECOND_CHARGE = b.nextAccessor(KA_OH_CHARGE_2,
                a -> chargeLoop(a));

        CLAYMORE = b.nextAccessor(GS_ATTACK, a ->
                thrust(a, arm, 0.10F, 0.30F, 0.90F, 1.05F, 0.65F, 1.0F));
        // Katana thrusts must pass KatanaAnimations.BASE_ATTACK_SPEED itself, since thrust
        // recognises katana variants only by that exact value.
        KATANA = b.nextAccessor(KA_ATTACK, a ->
                thrust(a, arm, 0.10F, 0.30F, 0.85F, 1.05F, 0.60F, KatanaAnimations.BASE_ATTACK_SPEED));
        // The one-handed thrust has no pre-delay, so its hit window opens at 0.0 and runs to 0.05.
        KATANA_OH = b.nextAccessor(KA_OH_ATTACK, a -> thrust(a, arm, 0.0F, 0.05F, 0.75F, 1.1F, 0.6F, KatanaAnimations.BASE_ATTACK_SPEED));
        KATANA_OH_SECOND = b.nextAccessor(KA_OH_ATTACK_2, a -> thrust(a, arm, 0.1F, 0.3F, 0.75F, 1.2F, 0.6F, KatanaAnimations.BASE_ATTACK_SPEED));

        CLAYMORE_SECOND = b.nextAccessor(GS_ATTACK_2, a ->
                thrust(a, arm, 0.10F, 0.30F, 0.90F, 1.05F, 0.65F, 1.0F));
        KATANA_SECOND = b.nextAccessor(KA_ATTACK_2, a ->
                thrust(a, arm, 0.10F, 0.30F, 0.85F, 1.05F, 0.60F, KatanaAnimations.BASE_ATTACK_SPEED));
    }

    /** Looping charge pose: movement and basic attacks are locked while it plays. */
    private static StaticAnimation chargeLoop(AnimationManager.AnimationAccessor<StaticAnimation> a) {
        // The true argument makes the pose repeat until another animation replaces it.
        StaticAnimation s = new StaticAnimation(TRANSITION, true, a, Armatures.BIPED);
        s.newTimePair(0.0F, CHARGE_LOOP).addStateRemoveOld(EntityState.MOVEMENT_LOCKED, true);
        s.newTimePair(0.0F, CHARGE_LOOP).addStateRemoveOld(EntityState.UPDATE_LIVING_MOTION, false);
        s.newTimePair(0.0F, CHARGE_LOOP).addStateRemoveOld(EntityState.INACTION, true);
        s.newTimePair(0.0F, CHARGE_LOOP).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
        return s;
    }

    /** Single-phase heavy thrust with the tool-hand collider. A basis attack speed of 1.6 marks
     *  the katana variants, which get a short turning unlock and the katana trail. */
    private static ChargedHeavyAttackAnimation thrust(
            AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> a, HumanoidArmature arm,
            float preDelay, float contact, float recovery, float end, float chainFrom, float basisAttackSpeed) {
        // Phase times run start 0, antic 0, then preDelay, contact, recovery and end; every call
        // passes them in nondecreasing order, e.g. CLAYMORE hits from 0.10 to 0.30, recovers until
        // 0.90 and ends at 1.05.
        ChargedHeavyAttackAnimation s = new ChargedHeavyAttackAnimation(TRANSITION, a, Armatures.BIPED,
                new AttackAnimation.Phase(0.0F, 0.0F, preDelay, contact, recovery, end, InteractionHand.MAIN_HAND,
                        arm.toolR, GreatswordAnimations.HEAVY_COLLIDER));
        // Basic attacks and skills stay blocked until chainFrom.
        s.newTimePair(0.0F, chainFrom).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
        s.newTimePair(0.0F, chainFrom).addStateRemoveOld(EntityState.CAN_SKILL_EXECUTION, false);

        // Katana variants leave turning unlocked at the start of the swing.
        if (basisAttackSpeed == KatanaAnimations.BASE_ATTACK_SPEED)
            s.newTimePair(0.0F, 0.2F).addStateRemoveOld(EntityState.TURNING_LOCKED, false);
        s.addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, basisAttackSpeed);
        // At contact, the server enters the combo according to the current stance.
        s.addEvents(AnimationEvent.InTimeEvent.create(contact,
                GreatswordAnimations.ENTER_COMBO_BY_STANCE, AnimationEvent.Side.SERVER));

        addTrail(s, preDelay, contact, basisAttackSpeed == KatanaAnimations.BASE_ATTACK_SPEED);
        return s;
    }

    /* Client-only weapon trail, starting slightly before the pre-delay ends. */
    private static void addTrail(StaticAnimation s, float pre, float contact, boolean katana) {
        // GreatswordTrails is only called on the physical client, so a dedicated server builds the
        // same animations without trails.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // The clamp keeps the trail start at zero or later, e.g. KATANA_OH with preDelay 0.0
            // starts its trail at 0, and the claymore at 0.10 - 0.1 = 0.0.
            if (katana) GreatswordTrails.addKatana(s, Math.max(0, pre - KatanaAnimations.TRAIL_LEAD), contact);
            else GreatswordTrails.add(s, Math.max(0, pre - 0.1f), contact);
        }
    }

    /**
     * Holder of static accessors only; never instantiated.
     */
    private ThrustAnimations() {}
}
