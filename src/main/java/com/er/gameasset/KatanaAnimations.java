/*
 * Declares and builds every katana animation clip: the two-handed, one-handed and power-stance
 * attacks, plus the guard, hold, movement, jump and sneak poses. Each public accessor field stays
 * unset until build runs and assigns it through the builder's nextAccessor. The attack helpers
 * share one pattern: build the phases, block basic attacks and skills until the chain time, set
 * the basis attack speed, add any damage multiplier or server combo event, and then add trails.
 * Trails and the guard layer are attached only on the physical client, and the combo-enter events
 * and heavy constants come from GreatswordAnimations.
 */
package com.er.gameasset;

import com.er.client.GreatswordGuardLayer;
import com.er.client.GreatswordTrails;

import net.minecraft.world.InteractionHand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.BasicAttackAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.GuardAnimation;
import yesman.epicfight.api.animation.types.MovementAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.api.utils.math.ValueModifier;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.model.armature.HumanoidArmature;

/**
 * Katana animations over the shared {@code biped} armature: a two-handed
 * set, a one-handed set and a power-stance set that swings both blades.
 */
public class KatanaAnimations {
    /**
     * Two-handed light combo. Each clip is built by attack() with only the right-hand tool joint
     * and COLLIDER, and each field holds null until build has run.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> AUTO1;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> AUTO2;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> AUTO3;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> AUTO4;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> AUTO5;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> DASH;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> JUMP;
    /**
     * Two-handed heavies are ChargedHeavyAttackAnimation built by heavy(), so they use the heavy
     * collider and fire a combo-enter event when contact ends.
     */
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> RUN_HEAVY;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> AIR_HEAVY;
    public static AnimationManager.AnimationAccessor<AttackAnimation> SNEAK_ATTACK;

    // One-handed set.
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> OH_AUTO1;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> OH_AUTO2;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> OH_AUTO3;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> OH_AUTO4;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> OH_AUTO5;
    /**
     * One-handed hold pose, which loops. Unlike the attack clips, the pose fields are plain
     * StaticAnimation or MovementAnimation with no phases or trails.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> OH_HOLD;
    public static AnimationManager.AnimationAccessor<MovementAnimation> OH_WALK;
    public static AnimationManager.AnimationAccessor<MovementAnimation> OH_RUN;

    // One-handed jump, fall, landing and sneak poses.
    public static AnimationManager.AnimationAccessor<StaticAnimation> OH_JUMP_MOTION;
    public static AnimationManager.AnimationAccessor<StaticAnimation> OH_FALL;
    public static AnimationManager.AnimationAccessor<StaticAnimation> OH_LANDING;
    public static AnimationManager.AnimationAccessor<StaticAnimation> OH_SNEAK_IDLE;
    public static AnimationManager.AnimationAccessor<MovementAnimation> OH_SNEAK_WALK;
    // One-handed dash, jump, sneak and heavy attacks.
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> OH_DASH;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> OH_JUMP;
    public static AnimationManager.AnimationAccessor<AttackAnimation> OH_SNEAK_ATTACK;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> OH_RUN_HEAVY;
    public static AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> OH_AIR_HEAVY;

    // Power-stance set — one arc per clip, both blades sweeping
    // together (two tool joints, one COLLIDER each) in a single
    // contact window.
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> PS_AUTO4;
    // Air heavy — a 1.8x sweep with both blades.
    public static AnimationManager.AnimationAccessor<AttackAnimation> PS_AIR_HEAVY;
    /**
     * Crouched power-stance attack, hitting with both blades at PS_SNEAK_DAMAGE and entering the
     * combo by stance at contact end.
     */
    public static AnimationManager.AnimationAccessor<AttackAnimation> PS_SNEAK_ATTACK;

    // Power-stance two-phase attacks: one hand strikes in the first
    // phase, the other hand in the second. Each phase carries only the
    // hand that hits in it.
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> PS_AUTO1;
    /**
     * PS_AUTO1 through PS_AUTO3 are built by psTwoPhase with opposite hands in the two phases, so
     * each clip lands two separate 0.75x hits.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> PS_AUTO2;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> PS_AUTO3;
    // Power-stance sprint heavy, two-phase.
    public static AnimationManager.AnimationAccessor<AttackAnimation> PS_RUN_HEAVY;

    /**
     * Looping guard pose. On the client it also gets the GreatswordGuardLayer applied during
     * build.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> GUARD;
    /**
     * Clip played when a guarded hit lands, built as a GuardAnimation with a 0.15 transition.
     */
    public static AnimationManager.AnimationAccessor<GuardAnimation> GUARD_HIT;
    public static AnimationManager.AnimationAccessor<StaticAnimation> HOLD;
    public static AnimationManager.AnimationAccessor<MovementAnimation> WALK;
    public static AnimationManager.AnimationAccessor<MovementAnimation> RUN;

    // Two-handed jump set: in-air pose, fall loop and landing.
    public static AnimationManager.AnimationAccessor<StaticAnimation> JUMP_MOTION;
    public static AnimationManager.AnimationAccessor<StaticAnimation> FALL;
    public static AnimationManager.AnimationAccessor<StaticAnimation> LANDING;
    // Two-handed sneak poses.
    public static AnimationManager.AnimationAccessor<StaticAnimation> SNEAK_IDLE;
    public static AnimationManager.AnimationAccessor<MovementAnimation> SNEAK_WALK;

    /**
     * Collider shared by every light katana attack and by both phases of the non-heavy two-phase
     * attacks. The heavy builders use GreatswordAnimations.HEAVY_COLLIDER instead.
     */
    public static final Collider COLLIDER = new MultiOBBCollider(3, 0.1, 0.2, 1.0, 0.0, 0.0, -1.0);

    /**
     * Blend-in time for every attack clip. It also serves as the first phase's antic time and as
     * the start of the turning lock, so changing it shifts all of these together.
     */
    private static final float TRANSITION = 0.15F;

    /**
     * Attack speed the clips are timed for; the modifier brings the
     * vanilla base of 4.0 down to it.
     */
    public static final float BASE_ATTACK_SPEED = 1.6F;
    /**
     * The vanilla base attack speed, which ATTACK_SPEED_MODIFIER is measured against.
     */
    public static final float VANILLA_BASE_ATTACK_SPEED = 4.0F;
    /**
     * Additive modifier derived from the two speeds: 1.6 - 4.0 = -2.4, which brings a base of 4.0
     * down to the 1.6 the clips are timed for.
     */
    public static final float ATTACK_SPEED_MODIFIER =
            BASE_ATTACK_SPEED - VANILLA_BASE_ATTACK_SPEED;

    private static final float ANTIC = 0.15F;

    /** Damage multiplier for each hit of a two-phase power-stance attack. */
    private static final float TWO_PHASE_DAMAGE = 0.75F;
    /**
     * Power-stance auto4 hits once with both blades at 1.5x. That equals two 0.75x two-phase hits
     * if both of those land.
     */
    private static final float PS_AUTO4_DAMAGE = 1.5F;
    /**
     * Damage multiplier applied in psHeavy to the single both-blade contact window of the
     * power-stance air heavy.
     */
    private static final float PS_AIR_HEAVY_DAMAGE = 1.8F;
    /**
     * Damage multiplier used by psSneakAttack. The single-blade sneak attack uses 0.85 instead.
     */
    private static final float PS_SNEAK_DAMAGE = 1.3F;
    // The trail starts this long before the contact window opens.
    static final float TRAIL_LEAD = 0.05F;

    /**
     * Assigns every accessor field. Each lambda receives its own accessor, so every clip is
     * constructed with a reference to itself, and the fields stay null until this method has run.
     */
    public static void build(AnimationManager.AnimationBuilder b) {
        // The armature is resolved once here, only to reach its toolR and toolL joints. The clip
        // constructors themselves take the Armatures.BIPED accessor.
        HumanoidArmature arm = Armatures.BIPED.get();

        // Arguments are contact start, contact end, recovery, end and chain time. For auto1 the
        // blade can hit from 0.25 to 0.45, recovery starts at 0.65, the clip ends at 1.05, and
        // basic attacks and skills unlock at 0.5.
        AUTO1 = b.nextAccessor("biped/katana/biped_katana_twohanded_auto1", a ->
                attack(a, arm, 0.25F, 0.45F, 0.65F, 1.05F, 0.5F));
        AUTO2 = b.nextAccessor("biped/katana/biped_katana_twohanded_auto2", a ->
                attack(a, arm, 0.25F, 0.45F, 0.65F, 1.05F, 0.5F));
        AUTO3 = b.nextAccessor("biped/katana/biped_katana_twohanded_auto3", a ->
                attack(a, arm, 0.25F, 0.45F, 0.65F, 1.05F, 0.5F));
        // Auto4 keeps the same contact window as auto1 to auto3 but delays recovery to 0.85 and
        // the end to 1.25, and chaining opens later, at 0.7.
        AUTO4 = b.nextAccessor("biped/katana/biped_katana_twohanded_auto4", a ->
                attack(a, arm, 0.25F, 0.45F, 0.85F, 1.25F, 0.7F));
        // Auto5 starts contact later, at 0.45 to 0.65. Its chain time of 1.05 equals its recovery
        // start, so the combo cannot continue until recovery begins.
        AUTO5 = b.nextAccessor("biped/katana/biped_katana_twohanded_auto5", a ->
                attack(a, arm, 0.45F, 0.65F, 1.05F, 1.25F, 1.05F));

        // Dash and jump attacks hand over to auto2 at the given time.
        DASH = b.nextAccessor("biped/katana/biped_katana_twohanded_dash_attack", a ->
                enterAtAuto2(attack(a, arm, 0.3F, 0.5F, 0.85F, 1.25F, 0.7F), 0.5F));
        // Sprint heavy: contact runs from 0.35 to 0.55. When contact ends at 0.55, the default
        // combo-enter event, ENTER_COMBO_BY_STANCE, fires on the server.
        RUN_HEAVY = b.nextAccessor("biped/katana/biped_katana_twohanded_dash_heavy", a ->
                heavy(a, arm, 0.35F, 0.55F, 1.0F, 1.25F, 0.85F));
        JUMP = b.nextAccessor("biped/katana/biped_katana_twohanded_jump_auto", a ->
                enterAtAuto2(attack(a, arm, 0.25F, 0.45F, 0.85F, 1.1F, 0.7F), 0.45F));
        // Air heavy passes ENTER_AT_AUTO2 explicitly, so its impact at 0.5 enters the combo at
        // auto2 rather than by stance.
        AIR_HEAVY = b.nextAccessor("biped/katana/biped_katana_twohanded_jump_heavy", a ->
                heavy(a, arm, 0.3F, 0.5F, 1.0F, 1.2F, 0.85F, GreatswordAnimations.ENTER_AT_AUTO2));
        // Sneak attack opens contact at 0.15, earlier than any two-handed light attack, and deals
        // 0.85x damage.
        SNEAK_ATTACK = b.nextAccessor("biped/katana/biped_katana_twohanded_sneak_attack", a ->
                sneakAttack(a, arm, 0.15F, 0.35F, 0.75F, 1.2F, 0.6F));

        // One-handed set.
        OH_AUTO1 = b.nextAccessor("biped/katana/biped_katana_onehanded_auto1", a ->
                attack(a, arm, 0.2F, 0.45F, 0.65F, 1.05F, 0.5F));
        OH_AUTO2 = b.nextAccessor("biped/katana/biped_katana_onehanded_auto2", a ->
                attack(a, arm, 0.2F, 0.45F, 0.65F, 1.05F, 0.5F));
        OH_AUTO3 = b.nextAccessor("biped/katana/biped_katana_onehanded_auto3", a ->
                attack(a, arm, 0.2F, 0.45F, 0.65F, 1.05F, 0.5F));
        OH_AUTO4 = b.nextAccessor("biped/katana/biped_katana_onehanded_auto4", a ->
                attack(a, arm, 0.25F, 0.5F, 0.8F, 1.25F, 0.65F));
        OH_AUTO5 = b.nextAccessor("biped/katana/biped_katana_onehanded_auto5", a ->
                attack(a, arm, 0.25F, 0.5F, 0.95F, 1.25F, 0.95F));
        // The one-handed dash reaches its auto2 hand-over at 0.5, while basic attacks stay blocked
        // until 0.75.
        OH_DASH = b.nextAccessor("biped/katana/biped_katana_onehanded_dash_attack", a ->
                enterAtAuto2(attack(a, arm, 0.3F, 0.5F, 0.9F, 1.25F, 0.75F), 0.5F));
        OH_JUMP = b.nextAccessor("biped/katana/biped_katana_onehanded_jump_auto", a ->
                enterAtAuto2(attack(a, arm, 0.15F, 0.35F, 0.75F, 1.1F, 0.6F), 0.35F));
        OH_SNEAK_ATTACK = b.nextAccessor("biped/katana/biped_katana_onehanded_sneak_attack", a ->
                sneakAttack(a, arm, 0.1F, 0.3F, 0.7F, 1.2F, 0.55F));
        OH_RUN_HEAVY = b.nextAccessor("biped/katana/biped_katana_onehanded_dash_heavy", a ->
                heavy(a, arm, 0.25F, 0.45F, 0.95F, 1.25F, 0.85F));
        OH_AIR_HEAVY = b.nextAccessor("biped/katana/biped_katana_onehanded_jump_heavy", a ->
                heavy(a, arm, 0.3F, 0.5F, 0.95F, 1.2F, 0.8F, GreatswordAnimations.ENTER_AT_AUTO2));

        // Power-stance attacks with both blades.
        PS_AUTO4 = b.nextAccessor("biped/katana/biped_katana_powerstance_auto4", a ->
                psAttack(a, arm, 0.6F, 0.8F, 1.05F, 1.45F, 1.05F));
        // Single both-blade contact from 0.3 to 0.5 at 1.8x, with recovery at 1.05 and the end at
        // 1.2. The combo hand-over to auto2 fires at 0.5.
        PS_AIR_HEAVY = b.nextAccessor("biped/katana/biped_katana_powerstance_jump_heavy", a ->
                psHeavy(a, arm, 0.3F, 0.5F, 1.05F, 1.2F, 0.9F));
        PS_SNEAK_ATTACK = b.nextAccessor("biped/katana/biped_katana_powerstance_sneak_attack", a ->
                psSneakAttack(a, arm, 0.2F, 0.4F, 0.95F, 1.15F, 0.8F));

        // Two-phase power-stance attacks: the first phase ends where the
        // second begins.
        PS_AUTO1 = b.nextAccessor("biped/katana/biped_katana_powerstance_auto1", a ->
                psTwoPhase(a, arm, InteractionHand.OFF_HAND, 0.3F, 0.5F,
                        InteractionHand.MAIN_HAND, 0.55F, 0.75F, 0.9F, 1.3F, 0.75F));
        // Traced through psTwoPhase: phase 1 is the main hand, with contact from 0.15 to 0.35 and
        // the phase ending at 0.45. Phase 2 is the off hand, with contact from 0.45 to 0.65,
        // recovery at 0.9 and the end at 1.3. Chaining opens at 0.75.
        PS_AUTO2 = b.nextAccessor("biped/katana/biped_katana_powerstance_auto2", a ->
                psTwoPhase(a, arm, InteractionHand.MAIN_HAND, 0.15F, 0.35F,
                        InteractionHand.OFF_HAND, 0.45F, 0.65F, 0.9F, 1.3F, 0.75F));
        PS_AUTO3 = b.nextAccessor("biped/katana/biped_katana_powerstance_auto3", a ->
                psTwoPhase(a, arm, InteractionHand.OFF_HAND, 0.25F, 0.45F,
                        InteractionHand.MAIN_HAND, 0.5F, 0.7F, 0.9F, 1.3F, 0.75F));
        // Sprint heavy in two phases: a main-hand hit from 0.25 to 0.45, then an off-hand hit from
        // 0.5 to 0.7. The combo-enter event fires after the first hit, at 0.45, not after the
        // second.
        PS_RUN_HEAVY = b.nextAccessor("biped/katana/biped_katana_powerstance_dash_attack", a ->
                psTwoPhaseHeavy(a, arm, InteractionHand.MAIN_HAND, 0.25F, 0.45F,
                        InteractionHand.OFF_HAND, 0.5F, 0.7F, 1.1F, 1.25F, 0.95F));

        // One-handed poses.
        OH_HOLD = b.nextAccessor("biped/katana/katana_hold_onehanded", a ->
                new StaticAnimation(true, a, Armatures.BIPED));
        OH_WALK = b.nextAccessor("biped/katana/katana_onehanded_walk", a ->
                new MovementAnimation(true, a, Armatures.BIPED));
        OH_RUN = b.nextAccessor("biped/katana/katana_onehanded_run", a ->
                new MovementAnimation(true, a, Armatures.BIPED));
        // The one-shot jump and landing clips use a 0.1 transition and do not repeat. The fall
        // clip uses the same transition but loops.
        OH_JUMP_MOTION = b.nextAccessor("biped/katana/katana_onehanded_jump", a ->
                new StaticAnimation(0.1F, false, a, Armatures.BIPED));
        OH_FALL = b.nextAccessor("biped/katana/katana_onehanded_fall", a ->
                new StaticAnimation(0.1F, true, a, Armatures.BIPED));
        OH_LANDING = b.nextAccessor("biped/katana/katana_onehanded_landing", a ->
                new StaticAnimation(0.1F, false, a, Armatures.BIPED));
        OH_SNEAK_IDLE = b.nextAccessor("biped/katana/katana_onehanded_sneak_idle", a ->
                new StaticAnimation(0.15F, true, a, Armatures.BIPED));
        OH_SNEAK_WALK = b.nextAccessor("biped/katana/katana_onehanded_sneak", a ->
                new MovementAnimation(true, a, Armatures.BIPED));

        // The guard is built in a block so the client-only layer can be applied before the clip is
        // returned.
        GUARD = b.nextAccessor("biped/katana/biped_katana_guard", a -> {
            StaticAnimation guard = new StaticAnimation(0.15F, true, a, Armatures.BIPED);
            // GreatswordGuardLayer sits in the client package, so it is only touched on the
            // physical client, and the server keeps the bare looping pose.
            if (FMLEnvironment.dist == Dist.CLIENT) {
                GreatswordGuardLayer.apply(guard);
            }
            return guard;
        });
        // The guard-hit clip has no phases or trails, only a 0.15 transition.
        GUARD_HIT = b.nextAccessor("biped/katana/biped_katana_guard_hit", a ->
                new GuardAnimation(0.15F, a, Armatures.BIPED));

        // Two-handed poses.
        HOLD = b.nextAccessor("biped/katana/katana_hold_twohanded", a ->
                new StaticAnimation(true, a, Armatures.BIPED));
        WALK = b.nextAccessor("biped/katana/katana_twohanded_walk", a ->
                new MovementAnimation(true, a, Armatures.BIPED));
        RUN = b.nextAccessor("biped/katana/katana_twohanded_run", a ->
                new MovementAnimation(true, a, Armatures.BIPED));
        JUMP_MOTION = b.nextAccessor("biped/katana/katana_twohanded_jump", a ->
                new StaticAnimation(0.1F, false, a, Armatures.BIPED));
        FALL = b.nextAccessor("biped/katana/katana_twohanded_fall", a ->
                new StaticAnimation(0.1F, true, a, Armatures.BIPED));
        LANDING = b.nextAccessor("biped/katana/katana_twohanded_landing", a ->
                new StaticAnimation(0.1F, false, a, Armatures.BIPED));
        SNEAK_IDLE = b.nextAccessor("biped/katana/katana_twohanded_sneak_idle", a ->
                new StaticAnimation(0.15F, true, a, Armatures.BIPED));
        SNEAK_WALK = b.nextAccessor("biped/katana/katana_twohanded_sneak", a ->
                new MovementAnimation(true, a, Armatures.BIPED));
    }

    /**
     * Single-blade light attack used by every two-handed and one-handed combo, dash and jump clip.
     * It builds one main-hand phase on toolR, locks out chaining and turning, and adds a trail.
     */
    private static BasicAttackAnimation attack(AnimationManager.AnimationAccessor<BasicAttackAnimation> self,
                                               HumanoidArmature arm, float p1Start, float p1End,
                                               float p2Start, float end, float chainAt) {
        // The phase begins at 0 with a TRANSITION antic, then contact from p1Start to p1End,
        // recovery at p2Start, and the end at end.
        BasicAttackAnimation anim = new BasicAttackAnimation(TRANSITION, self, Armatures.BIPED,
                new AttackAnimation.Phase(0.0F, TRANSITION, p1Start, p1End, p2Start, end,
                        InteractionHand.MAIN_HAND, arm.toolR, COLLIDER));
        // From 0 until chainAt, both basic attacks and skill execution are turned off. After
        // chainAt the next combo step or a skill may start, even though the clip can run on to
        // end.
        anim.newTimePair(0.0F, chainAt).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
        anim.newTimePair(0.0F, chainAt).addStateRemoveOld(EntityState.CAN_SKILL_EXECUTION, false);
        // Turning stays locked from the end of the blend-in until the clip ends. The heavy and
        // sneak builders leave this state out.
        anim.newTimePair(TRANSITION, end).addStateRemoveOld(EntityState.TURNING_LOCKED, true);
        // The clip's timing is scaled against BASE_ATTACK_SPEED, so a wielder at 1.6 attack speed
        // plays it at its authored pace.
        anim.addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, BASE_ATTACK_SPEED);
        addTrail(anim, p1Start, p1End);
        return anim;
    }

    /**
     * Adds a server-side event that enters the combo at auto2 once the
     * clip reaches {@code at}.
     */
    private static BasicAttackAnimation enterAtAuto2(BasicAttackAnimation anim, float at) {
        // The hand-over is a server-side in-time event. Callers pass times such as 0.5 for the
        // dash, which fall before that clip's chainAt of 0.7.
        anim.addEvents(AnimationEvent.InTimeEvent.create(at,
                GreatswordAnimations.ENTER_AT_AUTO2, AnimationEvent.Side.SERVER));
        return anim;
    }

    /**
     * Charged heavy attack whose impact enters the combo by stance.
     */
    private static ChargedHeavyAttackAnimation heavy(AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> self,
                                                     HumanoidArmature arm, float p1Start, float p1End,
                                                     float p2Start, float end, float chainAt) {
        // Defaults the combo-enter event to ENTER_COMBO_BY_STANCE. The air heavies call the other
        // overload with ENTER_AT_AUTO2.
        return heavy(self, arm, p1Start, p1End, p2Start, end, chainAt,
                GreatswordAnimations.ENTER_COMBO_BY_STANCE);
    }

    /**
     * As above, but the impact fires the given combo-enter event.
     */
    private static ChargedHeavyAttackAnimation heavy(AnimationManager.AnimationAccessor<ChargedHeavyAttackAnimation> self,
                                                     HumanoidArmature arm, float p1Start, float p1End,
                                                     float p2Start, float end, float chainAt,
                                                     AnimationEvent.E0 enterCombo) {
        // Unlike attack(), the antic is 0 and the collider is HEAVY_COLLIDER.
        // GreatswordAnimations.NO_CHARGE_MULT is passed to the ChargedHeavyAttackAnimation
        // constructor.
        ChargedHeavyAttackAnimation anim = new ChargedHeavyAttackAnimation(TRANSITION, self, GreatswordAnimations.NO_CHARGE_MULT, Armatures.BIPED,
                new AttackAnimation.Phase(0.0F, 0.0F, p1Start, p1End, p2Start, end,
                        InteractionHand.MAIN_HAND, arm.toolR, GreatswordAnimations.HEAVY_COLLIDER));
        anim.newTimePair(0.0F, chainAt).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
        anim.newTimePair(0.0F, chainAt).addStateRemoveOld(EntityState.CAN_SKILL_EXECUTION, false);
        anim.addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, BASE_ATTACK_SPEED);
        // The combo-enter event fires on the server at p1End, the moment contact closes.
        anim.addEvents(AnimationEvent.InTimeEvent.create(p1End, enterCombo, AnimationEvent.Side.SERVER));
        addTrail(anim, p1Start, p1End);
        return anim;
    }

    /** Power-stance attack — both blades, one arc. */
    private static BasicAttackAnimation psAttack(AnimationManager.AnimationAccessor<BasicAttackAnimation> self,
                                                 HumanoidArmature arm, float p1Start, float p1End,
                                                 float p2Start, float end, float chainAt) {
        // One phase carries two joint-collider pairs, toolR and toolL, so both blades test for
        // hits in the same contact window.
        BasicAttackAnimation anim = new BasicAttackAnimation(TRANSITION, self, Armatures.BIPED,
                new AttackAnimation.Phase(0.0F, TRANSITION, p1Start, p1End, p2Start, end,
                        InteractionHand.MAIN_HAND,
                        AttackAnimation.JointColliderPair.of(arm.toolR, COLLIDER),
                        AttackAnimation.JointColliderPair.of(arm.toolL, COLLIDER)));
        anim.newTimePair(0.0F, chainAt).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
        anim.newTimePair(0.0F, chainAt).addStateRemoveOld(EntityState.CAN_SKILL_EXECUTION, false);
        anim.newTimePair(TRANSITION, end).addStateRemoveOld(EntityState.TURNING_LOCKED, true);
        anim.addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, BASE_ATTACK_SPEED);
        // This multiplier is fixed at PS_AUTO4_DAMAGE whatever clip is built here, and PS_AUTO4 is
        // the only caller.
        anim.addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(PS_AUTO4_DAMAGE));
        addDualTrail(anim, p1Start, p1End);
        return anim;
    }

    /**
     * Power-stance air heavy: one contact window, both blades, at 1.8x
     * damage; its impact enters the combo at auto2.
     */
    private static AttackAnimation psHeavy(AnimationManager.AnimationAccessor<AttackAnimation> self,
                                           HumanoidArmature arm, float p1Start, float p1End,
                                           float p2Start, float end, float chainAt) {
        // The air heavy is a plain AttackAnimation, not the charged type. It has a zero antic and
        // puts the heavy collider on both blades.
        AttackAnimation anim = new AttackAnimation(TRANSITION, self, Armatures.BIPED,
                new AttackAnimation.Phase(0.0F, 0.0F, p1Start, p1End, p2Start, end,
                        InteractionHand.MAIN_HAND,
                        AttackAnimation.JointColliderPair.of(arm.toolR, GreatswordAnimations.HEAVY_COLLIDER),
                        AttackAnimation.JointColliderPair.of(arm.toolL, GreatswordAnimations.HEAVY_COLLIDER)));
        // Damage is set here as the fixed 1.8x. No charge multiplier is involved.
        anim.addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(PS_AIR_HEAVY_DAMAGE));
        anim.newTimePair(0.0F, chainAt).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
        anim.newTimePair(0.0F, chainAt).addStateRemoveOld(EntityState.CAN_SKILL_EXECUTION, false);
        anim.addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, BASE_ATTACK_SPEED);
        // When contact ends, the server enters the combo at auto2. This clip adds no turning lock.
        anim.addEvents(AnimationEvent.InTimeEvent.create(p1End, GreatswordAnimations.ENTER_AT_AUTO2,
                AnimationEvent.Side.SERVER));
        addDualTrail(anim, p1Start, p1End);
        return anim;
    }

    /** Crouched attack with the main-hand blade; its impact enters the combo by stance. */
    private static AttackAnimation sneakAttack(AnimationManager.AnimationAccessor<AttackAnimation> self,
                                               HumanoidArmature arm, float p1Start, float p1End,
                                               float p2Start, float end, float chainAt) {
        // The phase matches attack(), but this clip is a plain AttackAnimation with no turning
        // lock.
        AttackAnimation anim = new AttackAnimation(TRANSITION, self, Armatures.BIPED,
                new AttackAnimation.Phase(0.0F, TRANSITION, p1Start, p1End, p2Start, end,
                        InteractionHand.MAIN_HAND, arm.toolR, COLLIDER));
        anim.newTimePair(0.0F, chainAt).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
        anim.newTimePair(0.0F, chainAt).addStateRemoveOld(EntityState.CAN_SKILL_EXECUTION, false);
        anim.addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, BASE_ATTACK_SPEED);
        // The single-blade sneak attack deals 0.85x, below the power-stance sneak's 1.3x.
        anim.addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.85F));
        anim.addEvents(AnimationEvent.InTimeEvent.create(p1End, GreatswordAnimations.ENTER_COMBO_BY_STANCE,
                AnimationEvent.Side.SERVER));
        addTrail(anim, p1Start, p1End);
        return anim;
    }

    /**
     * Two-phase power-stance attack: phase 1 is one hand's strike,
     * phase 2 the other hand's, and each phase gets its own trail.
     */
    private static BasicAttackAnimation psTwoPhase(AnimationManager.AnimationAccessor<BasicAttackAnimation> self,
                                                   HumanoidArmature arm,
                                                   InteractionHand hand1, float r1Start, float r1End,
                                                   InteractionHand hand2, float r2Start, float r2End,
                                                   float p2Start, float end, float chainAt) {
        // Builds two phases: phase 1 ends exactly where phase 2 begins, at r2Start, so the contact
        // windows never overlap.
        BasicAttackAnimation anim = new BasicAttackAnimation(TRANSITION, self, Armatures.BIPED,
                phase1(arm, hand1, r1Start, r1End, r2Start), phase2(arm, hand2, r2Start, r2End, p2Start, end));
        anim.newTimePair(0.0F, chainAt).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
        anim.newTimePair(0.0F, chainAt).addStateRemoveOld(EntityState.CAN_SKILL_EXECUTION, false);
        // The turning lock spans both phases, from TRANSITION to the overall end.
        anim.newTimePair(TRANSITION, end).addStateRemoveOld(EntityState.TURNING_LOCKED, true);
        anim.addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, BASE_ATTACK_SPEED);
        addPhaseTrails(anim, hand1, r1Start, r1End, hand2, r2Start, r2End);
        return anim;
    }

    /**
     * Two-phase power-stance sprint heavy with the heavy collider; the
     * first impact enters the combo by stance.
     */
    private static AttackAnimation psTwoPhaseHeavy(AnimationManager.AnimationAccessor<AttackAnimation> self,
                                                   HumanoidArmature arm,
                                                   InteractionHand hand1, float r1Start, float r1End,
                                                   InteractionHand hand2, float r2Start, float r2End,
                                                   float p2Start, float end, float chainAt) {
        // The same split as psTwoPhase, but with heavy phases: a zero antic, the heavy collider,
        // and damage folded into each phase instead of set through a charged-attack constructor.
        AttackAnimation anim = new AttackAnimation(TRANSITION, self, Armatures.BIPED,
                heavyPhase1(arm, hand1, r1Start, r1End, r2Start), heavyPhase2(arm, hand2, r2Start, r2End, p2Start, end));
        anim.newTimePair(0.0F, chainAt).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
        anim.newTimePair(0.0F, chainAt).addStateRemoveOld(EntityState.CAN_SKILL_EXECUTION, false);
        anim.addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, BASE_ATTACK_SPEED);
        // Fires at r1End, after the first hand's contact. For PS_RUN_HEAVY that is 0.45, before
        // the second hit at 0.5 to 0.7.
        anim.addEvents(AnimationEvent.InTimeEvent.create(r1End, GreatswordAnimations.ENTER_COMBO_BY_STANCE,
                AnimationEvent.Side.SERVER));
        addPhaseTrails(anim, hand1, r1Start, r1End, hand2, r2Start, r2End);
        return anim;
    }

    /**
     * Phase 1 starts at 0 with a TRANSITION antic and hits with the given hand's tool. It deals
     * 0.75x per hit.
     */
    private static AttackAnimation.Phase phase1(HumanoidArmature arm, InteractionHand hand, float start, float end, float boundary) {
        // Recovery and end both sit at the boundary where phase 2 begins.
        return damaged(new AttackAnimation.Phase(0.0F, TRANSITION, start, end, boundary, boundary,
                hand, AttackAnimation.JointColliderPair.of(toolOf(arm, hand), COLLIDER)),
                TWO_PHASE_DAMAGE);
    }

    /**
     * Start, antic and contact start all equal start, so phase 2 strikes at once with no wind-up
     * of its own, then runs to recovery and total.
     */
    private static AttackAnimation.Phase phase2(HumanoidArmature arm, InteractionHand hand, float start, float end, float recovery, float total) {
        return damaged(new AttackAnimation.Phase(start, start, start, end, recovery, total,
                hand, AttackAnimation.JointColliderPair.of(toolOf(arm, hand), COLLIDER)),
                TWO_PHASE_DAMAGE);
    }

    /**
     * Heavy first phase: zero antic, heavy collider, and damage of TWO_PHASE_DAMAGE times
     * NO_CHARGE_MULT.
     */
    private static AttackAnimation.Phase heavyPhase1(HumanoidArmature arm, InteractionHand hand, float start, float end, float boundary) {
        return damaged(new AttackAnimation.Phase(0.0F, 0.0F, start, end, boundary, boundary,
                hand, AttackAnimation.JointColliderPair.of(toolOf(arm, hand), GreatswordAnimations.HEAVY_COLLIDER)),
                TWO_PHASE_DAMAGE * GreatswordAnimations.NO_CHARGE_MULT);
    }

    /**
     * Heavy second phase, which begins and makes contact at start, mirroring phase2 with the heavy
     * collider and multiplier.
     */
    private static AttackAnimation.Phase heavyPhase2(HumanoidArmature arm, InteractionHand hand, float start, float end, float recovery, float total) {
        return damaged(new AttackAnimation.Phase(start, start, start, end, recovery, total,
                hand, AttackAnimation.JointColliderPair.of(toolOf(arm, hand), GreatswordAnimations.HEAVY_COLLIDER)),
                TWO_PHASE_DAMAGE * GreatswordAnimations.NO_CHARGE_MULT);
    }

    /**
     * Attaches a multiplicative damage modifier to a single phase and returns that phase, so the
     * call can wrap the constructor.
     */
    private static AttackAnimation.Phase damaged(AttackAnimation.Phase phase, float multiplier) {
        return phase.addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER,
                ValueModifier.multiplier(multiplier));
    }

    /**
     * Only MAIN_HAND maps to the right-hand tool joint. Any other hand value, in practice
     * OFF_HAND, maps to toolL.
     */
    private static Joint toolOf(HumanoidArmature arm, InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? arm.toolR : arm.toolL;
    }

    /**
     * Each phase's trail is shifted TRAIL_LEAD earlier and clamped at 0. For PS_AUTO2 the
     * main-hand trail spans 0.1 to 0.35 and the off-hand trail spans 0.4 to 0.65.
     */
    private static void addPhaseTrails(StaticAnimation anim,
                                       InteractionHand hand1, float r1Start, float r1End,
                                       InteractionHand hand2, float r2Start, float r2End) {
        // GreatswordTrails is a client class, so it is reached only on the physical client, and
        // servers get no trails.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            GreatswordTrails.addKatanaPerPhase(anim, hand1, Math.max(0.0F, r1Start - TRAIL_LEAD), r1End,
                    hand2, Math.max(0.0F, r2Start - TRAIL_LEAD), r2End);
        }
    }

    /**
     * Power-stance crouched attack with both blades; its impact enters
     * the combo by stance.
     */
    private static AttackAnimation psSneakAttack(AnimationManager.AnimationAccessor<AttackAnimation> self,
                                                 HumanoidArmature arm, float p1Start, float p1End,
                                                 float p2Start, float end, float chainAt) {
        // The same phase layout as sneakAttack, but with both tool joints sharing COLLIDER in one
        // contact window.
        AttackAnimation anim = new AttackAnimation(TRANSITION, self, Armatures.BIPED,
                new AttackAnimation.Phase(0.0F, TRANSITION, p1Start, p1End, p2Start, end,
                        InteractionHand.MAIN_HAND,
                        AttackAnimation.JointColliderPair.of(arm.toolR, COLLIDER),
                        AttackAnimation.JointColliderPair.of(arm.toolL, COLLIDER)));
        anim.newTimePair(0.0F, chainAt).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
        anim.newTimePair(0.0F, chainAt).addStateRemoveOld(EntityState.CAN_SKILL_EXECUTION, false);
        anim.addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, BASE_ATTACK_SPEED);
        // Damage is fixed at PS_SNEAK_DAMAGE for the single both-blade window.
        anim.addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(PS_SNEAK_DAMAGE));
        anim.addEvents(AnimationEvent.InTimeEvent.create(p1End, GreatswordAnimations.ENTER_COMBO_BY_STANCE,
                AnimationEvent.Side.SERVER));
        addDualTrail(anim, p1Start, p1End);
        return anim;
    }

    /** Single-blade trail, client side only. */
    private static void addTrail(StaticAnimation anim, float p1Start, float p1End) {
        // The trail start is moved earlier by TRAIL_LEAD: a contact start of 0.25 gives a trail
        // from 0.2. Any start below 0.05 clamps to 0.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            GreatswordTrails.addKatana(anim, Math.max(0.0F, p1Start - TRAIL_LEAD), p1End);
        }
    }

    /** Trails on both blades, client side only. */
    private static void addDualTrail(StaticAnimation anim, float p1Start, float p1End) {
        // Uses the same early, clamped trail start as addTrail, but draws trails on both blades
        // over that one window.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            GreatswordTrails.addDualKatana(anim, Math.max(0.0F, p1Start - TRAIL_LEAD), p1End);
        }
    }

    /**
     * The private constructor keeps the class from being instantiated, since it holds only static
     * fields and builders.
     */
    private KatanaAnimations() {
    }
}
