/*
 * Registers the greatsword animations with the animation registry and keeps each one in a public
 * static accessor that other code can look up. register runs one builder callback that creates
 * every accessor through a few private factories (attack, psAttack, sneakAttack, heavyAttack,
 * jumpHeavy and their PS counterparts). Those factories share phase timing, input-lock windows,
 * damage modifiers and client-side trails, and the callback then hands the same builder to three
 * other animation classes. Timed server-side events add ground-shatter effects at offsets relative
 * to the attacker's facing. They also rewrite the basic-attack combo counter so that heavy, dash,
 * jump and sneak attacks can feed into the light combo. The accessor fields stay unset until the
 * registry event invokes that callback.
 */
package com.er.gameasset;

import com.er.client.GreatswordGuardLayer;
import com.er.client.GreatswordTrails;
import com.er.combat.ComboEntryTracker;
import com.er.combat.Powerstance;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.AnimationManager.AnimationRegistryEvent;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationEvent.InTimeEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.AttackAnimation.Phase;
import yesman.epicfight.api.animation.types.BasicAttackAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.GuardAnimation;
import yesman.epicfight.api.animation.types.MovementAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.api.utils.LevelUtil;
import yesman.epicfight.api.utils.math.ValueModifier;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.model.armature.HumanoidArmature;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataKeys;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/**
 * Holds the accessor fields, the shared colliders and the reusable timed events; every member is
 * static and the class keeps no instance state.
 */
public class GreatswordAnimations {
    /**
     * Accessors without a prefix here are the light combo chain plus the dash and jump attacks,
     * all built by the single-joint attack factory on arm.toolR.
     */
    public static AnimationAccessor<BasicAttackAnimation> AUTO1;
    public static AnimationAccessor<BasicAttackAnimation> AUTO2;
    public static AnimationAccessor<BasicAttackAnimation> AUTO3;
    public static AnimationAccessor<BasicAttackAnimation> AUTO4;
    public static AnimationAccessor<BasicAttackAnimation> DASH;
    public static AnimationAccessor<BasicAttackAnimation> JUMP;

    /**
     * OH_ attacks use the same factory as the group above and then pass through oneHand, which
     * adds a 0.85 damage multiplier.
     */
    public static AnimationAccessor<BasicAttackAnimation> OH_AUTO1;
    public static AnimationAccessor<BasicAttackAnimation> OH_AUTO2;
    public static AnimationAccessor<BasicAttackAnimation> OH_AUTO3;
    public static AnimationAccessor<BasicAttackAnimation> OH_AUTO4;
    public static AnimationAccessor<BasicAttackAnimation> OH_DASH;
    public static AnimationAccessor<BasicAttackAnimation> OH_JUMP;

    /**
     * PS_ light attacks are built by psAttack, so both arm.toolR and arm.toolL carry a collider;
     * they also pass through oneHand and get its 0.85 multiplier.
     */
    public static AnimationAccessor<BasicAttackAnimation> PS_AUTO1;
    public static AnimationAccessor<BasicAttackAnimation> PS_AUTO2;
    public static AnimationAccessor<BasicAttackAnimation> PS_AUTO3;

    /**
     * Locomotion poses for the OH_ set; each one is a StaticAnimation or MovementAnimation with no
     * attack phase.
     */
    public static AnimationAccessor<StaticAnimation> OH_HOLD;
    public static AnimationAccessor<MovementAnimation> OH_WALK;
    public static AnimationAccessor<MovementAnimation> OH_RUN;
    public static AnimationAccessor<StaticAnimation> OH_JUMP_MOTION;
    public static AnimationAccessor<StaticAnimation> OH_FALL;
    public static AnimationAccessor<StaticAnimation> OH_LANDING;
    public static AnimationAccessor<StaticAnimation> OH_SNEAK_IDLE;
    public static AnimationAccessor<MovementAnimation> OH_SNEAK_WALK;

    /**
     * GUARD is built by guardPose. The sneak attack accessors below are AttackAnimation rather
     * than BasicAttackAnimation, which is why they use the sneakAttack and psSneakAttack
     * factories.
     */
    public static AnimationAccessor<StaticAnimation> GUARD;
    public static AnimationAccessor<GuardAnimation> GUARD_HIT;
    public static AnimationAccessor<StaticAnimation> HOLD;
    public static AnimationAccessor<MovementAnimation> WALK;
    public static AnimationAccessor<MovementAnimation> RUN;
    public static AnimationAccessor<StaticAnimation> JUMP_LIVING;
    public static AnimationAccessor<StaticAnimation> GREATSWORD_JUMP;
    public static AnimationAccessor<StaticAnimation> GREATSWORD_FALL;
    public static AnimationAccessor<StaticAnimation> GREATSWORD_LANDING;
    public static AnimationAccessor<StaticAnimation> SNEAK_IDLE;
    public static AnimationAccessor<MovementAnimation> SNEAK_WALK;
    public static AnimationAccessor<StaticAnimation> GREATSWORD_SNEAK_IDLE;
    public static AnimationAccessor<MovementAnimation> GREATSWORD_SNEAK_WALK;
    public static AnimationAccessor<AttackAnimation> SNEAK_ATTACK;
    public static AnimationAccessor<AttackAnimation> OH_SNEAK_ATTACK;
    public static AnimationAccessor<AttackAnimation> PS_SNEAK_ATTACK;

    /**
     * Each charge pose is paired with the heavy attack declared after it: the charge is a looping
     * StaticAnimation and the follow-up is a ChargedHeavyAttackAnimation.
     */
    public static AnimationAccessor<StaticAnimation> HEAVY_CHARGE;
    public static AnimationAccessor<ChargedHeavyAttackAnimation> HEAVY_ATTACK;
    public static AnimationAccessor<StaticAnimation> SECOND_CHARGE;
    public static AnimationAccessor<ChargedHeavyAttackAnimation> SECOND_HEAVY_ATTACK;

    public static AnimationAccessor<StaticAnimation> OH_HEAVY_CHARGE;
    public static AnimationAccessor<ChargedHeavyAttackAnimation> OH_HEAVY_ATTACK;
    public static AnimationAccessor<StaticAnimation> OH_SECOND_CHARGE;
    public static AnimationAccessor<ChargedHeavyAttackAnimation> OH_SECOND_HEAVY_ATTACK;

    /**
     * The run variants pass NO_CHARGE_MULT as a fixed multiplier to the charged class. The air
     * variants are plain AttackAnimations that apply NO_CHARGE_MULT as a damage modifier instead.
     */
    public static AnimationAccessor<ChargedHeavyAttackAnimation> RUN_HEAVY;
    public static AnimationAccessor<AttackAnimation> AIR_HEAVY;
    public static AnimationAccessor<ChargedHeavyAttackAnimation> OH_RUN_HEAVY;
    public static AnimationAccessor<AttackAnimation> OH_AIR_HEAVY;
    public static AnimationAccessor<AttackAnimation> PS_AIR_HEAVY;
    public static AnimationAccessor<ChargedHeavyAttackAnimation> PS_RUN_HEAVY;

    /**
     * COLLIDER and HEAVY_COLLIDER are built from identical arguments but are separate instances.
     * The light, sneak and PS light factories use COLLIDER; the heavy and jump-heavy factories use
     * HEAVY_COLLIDER.
     */
    public static final Collider COLLIDER = new MultiOBBCollider(3, 0.1D, 0.2D, 1.1D, 0.0D, 0.0D, -1.0D);
    public static final Collider HEAVY_COLLIDER = new MultiOBBCollider(3, 0.1D, 0.2D, 1.1D, 0.0D, 0.0D, -1.0D);
    /**
     * Package-private, so other classes in com.er.gameasset can read it. Here it is the damage
     * multiplier of the jump heavies and the fixed multiplier of the run heavies, 1.2 times the
     * base.
     */
    static final float NO_CHARGE_MULT = 1.2F;

    /**
     * SHATTER_OFFSET is the base distance ahead of the entity where the fracture is centred before
     * forwardBlocks is added; the radius and the sound volume are the same for every shatter
     * event.
     */
    private static final double SHATTER_OFFSET = 2.0D;
    private static final double SHATTER_RADIUS_HEAVY = 1.2D;
    private static final float SHATTER_VOLUME = 0.12F;

    /**
     * Shorthand for a shatter shifted only sideways: forwardBlocks is 0, so the centre lands the
     * full SHATTER_OFFSET ahead.
     */
    private static void fireGroundShatter(LivingEntity entity, double rightBlocks) {
        fireGroundShatter(entity, rightBlocks, 0.0D);
    }

    /**
     * Computes a fracture centre from the entity's position and a flattened direction (a, c),
     * breaks blocks in a circle there and plays a slam sound at that point. rightBlocks shifts the
     * centre along the perpendicular (-c, a), and forwardBlocks is added to the 2-block base
     * distance, so negative values pull the centre back toward the entity.
     */
    private static void fireGroundShatter(LivingEntity entity, double rightBlocks, double forwardBlocks) {
        Vec3 look = entity.m_20154_();
        // Only the first and third components are kept and the middle one is zeroed, so the
        // offsets below move the centre only within a flat plane.
        Vec3 fwd = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
        // The direction goes through m_82541_ only when m_82556_ is above 1.0E-4, so a near-zero
        // direction is not rescaled. With a zero direction both offsets vanish and the centre is
        // just the entity's own rounded position.
        if (fwd.m_82556_() > 1.0E-4D) fwd = fwd.m_82541_();
        // Example: forwardBlocks -1 gives fwdOffset 1, and forwardBlocks -2 gives 0, which puts
        // the centre level with the entity and only shifted sideways.
        double fwdOffset = SHATTER_OFFSET + forwardBlocks;
        // Worked example: entity at first coordinate 10.3 and third 5.6, direction (0, 0, 1),
        // rightBlocks 1, fwdOffset 2. First = round(10.3 + 0 - 1) = 9 and third = round(5.6 + 2 +
        // 0) = 8. The two outer coordinates are snapped to whole numbers; the middle one is
        // lowered by 0.5 and not rounded.
        Vec3 pos = new Vec3(
                Math.round(entity.m_20185_() + fwd.f_82479_ * fwdOffset + (-fwd.f_82481_) * rightBlocks),
                entity.m_20186_() - 0.5D,
                Math.round(entity.m_20189_() + fwd.f_82481_ * fwdOffset + fwd.f_82479_ * rightBlocks));
        // The fracture radius is SHATTER_RADIUS_HEAVY, 1.2, around the snapped centre, and all
        // shatter variants pass the same three boolean flags.
        LevelUtil.circleSlamFracture(entity, entity.m_9236_(), pos,
                SHATTER_RADIUS_HEAVY, true, true, false);
        // The sound plays at the fracture centre rather than at the entity, in the BLOCKS category
        // at SHATTER_VOLUME and pitch 1.0.
        entity.m_9236_().m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                EpicFightSounds.SLAM_LIGHT.get(), SoundSource.BLOCKS, SHATTER_VOLUME, 1.0F);
    }

    /**
     * Each shatter event unwraps the patch to its original entity. This centred variant is the
     * default both for the two-argument shatter helper and for a non-negative shatterTime in
     * attack.
     */
    private static final AnimationEvent.E0 GROUND_SHATTER_2X2 =
            (entitypatch, animation, params) -> fireGroundShatter(entitypatch.getOriginal(), 0.0D);
    /**
     * Shifted 1 block toward the perpendicular side with the full 2-block forward distance; used
     * by AUTO4 and OH_AUTO4.
     */
    private static final AnimationEvent.E0 GROUND_SHATTER_2X2_RIGHT =
            (entitypatch, animation, params) -> fireGroundShatter(entitypatch.getOriginal(), 1.0D);
    /**
     * Shifted 2 blocks sideways and 1 block back, giving fwdOffset 1; used by PS_AUTO3.
     */
    private static final AnimationEvent.E0 GROUND_SHATTER_2X2_RIGHT_BACK =
            (entitypatch, animation, params) -> fireGroundShatter(entitypatch.getOriginal(), 2.0D, -1.0D);
    /**
     * Shifted 1 block sideways and 2 blocks back, giving fwdOffset 0; PS_SNEAK_ATTACK fires it at
     * the same time as the centred shatter.
     */
    private static final AnimationEvent.E0 GROUND_SHATTER_2X2_RIGHT1_BACK2 =
            (entitypatch, animation, params) -> fireGroundShatter(entitypatch.getOriginal(), 1.0D, -2.0D);

    /**
     * For player patches only, sets COMBO_COUNTER to 1 and arms ComboEntryTracker; any other patch
     * is ignored. Used by DASH, JUMP and their OH_ versions at contact, and by both jump-heavy
     * factories at contact.
     */
    static final AnimationEvent.E0 ENTER_AT_AUTO2 = (entitypatch, animation, params) -> {
        if (entitypatch instanceof PlayerPatch<?> playerpatch) {
            SkillContainer basicAttack = playerpatch.getSkill(SkillSlots.BASIC_ATTACK);

            // A player with no basic-attack skill keeps its counter untouched, but the tracker is
            // still armed below.
            if (basicAttack != null) {
                basicAttack.getDataManager().setData(SkillDataKeys.COMBO_COUNTER.get(), 1);
            }

            holdComboEntry(playerpatch);
        }
    };

    /**
     * Arms ComboEntryTracker with the player's m_20148_() value and the level's m_46467_() value.
     * Within this class it is called from ENTER_AT_AUTO2 and ENTER_COMBO_BY_STANCE, each time
     * after the counter has been set.
     */
    static void holdComboEntry(PlayerPatch<?> playerpatch) {
        Player player = playerpatch.getOriginal();
        ComboEntryTracker.arm(player.m_20148_(), player.m_9236_().m_46467_());
    }

    /**
     * Resets COMBO_COUNTER to 0 and, unlike the other two combo events, does not arm
     * ComboEntryTracker. It is attached at contact by psHeavyAttack and by OH_SECOND_HEAVY_ATTACK.
     */
    static final AnimationEvent.E0 ENTER_AT_AUTO1 = (entitypatch, animation, params) -> {
        if (entitypatch instanceof PlayerPatch<?> playerpatch) {
            SkillContainer basicAttack = playerpatch.getSkill(SkillSlots.BASIC_ATTACK);

            if (basicAttack != null) {
                basicAttack.getDataManager().setData(SkillDataKeys.COMBO_COUNTER.get(), 0);
            }
        }
    };

    /**
     * Picks the counter by stance: 0 when Powerstance.isDualWielding returns true, 1 otherwise,
     * and then arms the tracker in both cases. It is the default combo event of heavyAttack and is
     * also fired by sneakAttack and psSneakAttack.
     */
    static final AnimationEvent.E0 ENTER_COMBO_BY_STANCE = (entitypatch, animation, params) -> {
        if (entitypatch instanceof PlayerPatch<?> playerpatch) {
            SkillContainer basicAttack = playerpatch.getSkill(SkillSlots.BASIC_ATTACK);

            if (basicAttack != null) {
                basicAttack.getDataManager().setData(SkillDataKeys.COMBO_COUNTER.get(),
                        isPowerstanceStance(playerpatch) ? 0 : 1);
            }

            holdComboEntry(playerpatch);
        }
    };

    /**
     * The single place where ENTER_COMBO_BY_STANCE tests the stance.
     */
    private static boolean isPowerstanceStance(PlayerPatch<?> playerpatch) {
        return Powerstance.isDualWielding(playerpatch);
    }

    /**
     * Every accessor field is assigned inside this builder callback, so the fields stay null until
     * the registry event runs it. The BIPED armature is fetched once as arm and its tool joints
     * are shared by all the factories.
     */
    public static void register(AnimationRegistryEvent event) {
        event.newBuilder("er_animations", builder -> {
            HumanoidArmature arm = Armatures.BIPED.get();

            // attack takes transition, antic, preDelay, contact, recovery, end, chain and a
            // shatter flag; AUTO1 sets the flag, so the centred shatter fires at its 0.40 contact.
            AUTO1 = builder.nextAccessor("biped/greatsword/biped_greatsword_auto1",
                    self -> attack(self, arm, 0.15F, 0.15F, 0.20F, 0.40F, 1.10F, 1.30F, 0.7F, true));
            AUTO2 = builder.nextAccessor("biped/greatsword/biped_greatsword_auto2",
                    self -> attack(self, arm, 0.15F, 0.15F, 0.30F, 0.50F, 1.10F, 1.45F, 0.85F, false));
            AUTO3 = builder.nextAccessor("biped/greatsword/biped_greatsword_auto3",
                    self -> attack(self, arm, 0.15F, 0.15F, 0.30F, 0.50F, 1.10F, 1.45F, 0.85F, true));
            // AUTO4 passes false to skip the centred shatter and instead adds the right-shifted
            // one at its 0.50 contact.
            AUTO4 = builder.nextAccessor("biped/greatsword/biped_greatsword_auto4",
                    self -> shatter(attack(self, arm, 0.15F, 0.15F, 0.30F, 0.50F, 1.15F, 1.45F, 1.15F, false),
                            0.50F, GROUND_SHATTER_2X2_RIGHT));
            // DASH shatters at its 0.60 contact and sets the combo counter to 1 at that same time.
            DASH = builder.nextAccessor("biped/greatsword/biped_greatsword_dash_attack",
                    self -> enterAtAuto2(attack(self, arm, 0.15F, 0.15F, 0.40F, 0.60F, 1.10F, 1.45F, 0.85F, true), 0.60F));
            // JUMP has antic 0.00 and no shatter; only the combo event fires, at its 0.50 contact.
            JUMP = builder.nextAccessor("biped/greatsword/greatsword_jump_auto",
                    self -> enterAtAuto2(attack(self, arm, 0.15F, 0.00F, 0.30F, 0.50F, 1.10F, 1.30F, 0.85F, false), 0.50F));
            // The two-handed locomotion poses use the constructor that takes no transition time.
            HOLD = builder.nextAccessor("biped/greatsword/greatsword_hold",
                    self -> new StaticAnimation(true, self, Armatures.BIPED));
            WALK = builder.nextAccessor("biped/greatsword/greatsword_walk",
                    self -> new MovementAnimation(true, self, Armatures.BIPED));
            RUN = builder.nextAccessor("biped/greatsword/greatsword_run",
                    self -> new MovementAnimation(true, self, Armatures.BIPED));

            // The OH_ light attacks share one timing (contact 0.45, chain 0.75), except OH_AUTO4,
            // which has a 0.55 contact where the right-shifted shatter fires.
            OH_AUTO1 = builder.nextAccessor("biped/greatsword/biped_greatsword_onehanded_auto1",
                    self -> oneHand(attack(self, arm, 0.15F, 0.15F, 0.25F, 0.45F, 0.90F, 1.40F, 0.75F, false)));
            OH_AUTO2 = builder.nextAccessor("biped/greatsword/biped_greatsword_onehanded_auto2",
                    self -> oneHand(attack(self, arm, 0.15F, 0.15F, 0.25F, 0.45F, 0.90F, 1.40F, 0.75F, false)));
            OH_AUTO3 = builder.nextAccessor("biped/greatsword/biped_greatsword_onehanded_auto3",
                    self -> oneHand(attack(self, arm, 0.15F, 0.15F, 0.25F, 0.45F, 0.90F, 1.40F, 0.75F, false)));
            OH_AUTO4 = builder.nextAccessor("biped/greatsword/biped_greatsword_onehanded_auto4",
                    self -> oneHand(shatter(attack(self, arm, 0.15F, 0.15F, 0.35F, 0.55F, 1.15F, 1.40F, 1.15F, false),
                            0.55F, GROUND_SHATTER_2X2_RIGHT)));
            OH_DASH = builder.nextAccessor("biped/greatsword/biped_greatsword_onehanded_dash_attack",
                    self -> oneHand(enterAtAuto2(attack(self, arm, 0.15F, 0.15F, 0.40F, 0.60F, 1.10F, 1.45F, 0.85F, true), 0.60F)));
            OH_JUMP = builder.nextAccessor("biped/greatsword/greatsword_onehanded_jump_auto",
                    self -> oneHand(enterAtAuto2(attack(self, arm, 0.15F, 0.00F, 0.30F, 0.50F, 1.10F, 1.30F, 0.85F, false), 0.50F)));

            // PS_AUTO3 has a later contact than the other PS_ light hits, at 0.80, and the
            // right-and-back shatter fires there.
            PS_AUTO1 = builder.nextAccessor("biped/greatsword/biped_greatsword_powerstance_auto1",
                    self -> oneHand(psAttack(self, arm, 0.15F, 0.15F, 0.40F, 0.60F, 1.10F, 1.40F, 0.85F)));
            PS_AUTO2 = builder.nextAccessor("biped/greatsword/biped_greatsword_powerstance_auto2",
                    self -> oneHand(psAttack(self, arm, 0.15F, 0.15F, 0.40F, 0.60F, 1.10F, 1.40F, 0.85F)));
            PS_AUTO3 = builder.nextAccessor("biped/greatsword/biped_greatsword_powerstance_auto3",
                    self -> oneHand(shatter(psAttack(self, arm, 0.15F, 0.15F, 0.60F, 0.80F, 1.15F, 1.45F, 1.15F),
                            0.80F, GROUND_SHATTER_2X2_RIGHT_BACK)));

            OH_HOLD = builder.nextAccessor("biped/greatsword/greatsword_hold_onehanded",
                    self -> new StaticAnimation(true, self, Armatures.BIPED));
            OH_WALK = builder.nextAccessor("biped/greatsword/greatsword_onehanded_walk",
                    self -> new MovementAnimation(true, self, Armatures.BIPED));
            OH_RUN = builder.nextAccessor("biped/greatsword/greatsword_onehanded_run",
                    self -> new MovementAnimation(true, self, Armatures.BIPED));
            // The airborne and landing poses use a 0.1 transition; the fall pose repeats, while
            // the jump and landing poses play once.
            OH_JUMP_MOTION = builder.nextAccessor("biped/greatsword/greatsword_onehanded_jump",
                    self -> new StaticAnimation(0.1F, false, self, Armatures.BIPED));
            OH_FALL = builder.nextAccessor("biped/greatsword/greatsword_onehanded_fall",
                    self -> new StaticAnimation(0.1F, true, self, Armatures.BIPED));
            OH_LANDING = builder.nextAccessor("biped/greatsword/greatsword_onehanded_landing",
                    self -> new StaticAnimation(0.1F, false, self, Armatures.BIPED));
            OH_SNEAK_IDLE = builder.nextAccessor("biped/greatsword/greatsword_onehanded_sneak_idle",
                    self -> new StaticAnimation(0.15F, true, self, Armatures.BIPED));
            OH_SNEAK_WALK = builder.nextAccessor("biped/greatsword/greatsword_onehanded_sneak",
                    self -> new MovementAnimation(true, self, Armatures.BIPED));

            // The guard pose goes through guardPose, so the guard layer is attached only on the
            // client.
            GUARD = builder.nextAccessor("biped/greatsword/biped_greatsword_guard",
                    self -> guardPose(self));
            GUARD_HIT = builder.nextAccessor("biped/greatsword/biped_greatsword_guard_hit",
                    self -> new GuardAnimation(0.15F, self, Armatures.BIPED));
            JUMP_LIVING = builder.nextAccessor("biped/greatsword/jump",
                    self -> new StaticAnimation(0.1F, false, self, Armatures.BIPED));
            GREATSWORD_JUMP = builder.nextAccessor("biped/greatsword/greatsword_jump",
                    self -> new StaticAnimation(0.1F, false, self, Armatures.BIPED));
            GREATSWORD_FALL = builder.nextAccessor("biped/greatsword/greatsword_fall",
                    self -> new StaticAnimation(0.1F, true, self, Armatures.BIPED));
            GREATSWORD_LANDING = builder.nextAccessor("biped/greatsword/greatsword_landing",
                    self -> new StaticAnimation(0.1F, false, self, Armatures.BIPED));
            SNEAK_IDLE = builder.nextAccessor("biped/greatsword/sneak_idle",
                    self -> new StaticAnimation(0.15F, true, self, Armatures.BIPED));
            SNEAK_WALK = builder.nextAccessor("biped/greatsword/sneak",
                    self -> new MovementAnimation(true, self, Armatures.BIPED));
            GREATSWORD_SNEAK_IDLE = builder.nextAccessor("biped/greatsword/greatsword_sneak_idle",
                    self -> new StaticAnimation(0.15F, true, self, Armatures.BIPED));
            GREATSWORD_SNEAK_WALK = builder.nextAccessor("biped/greatsword/greatsword_sneak",
                    self -> new MovementAnimation(true, self, Armatures.BIPED));
            // The two-handed sneak attack has no shatter; its stance-based combo event fires at
            // its 0.55 contact.
            SNEAK_ATTACK = builder.nextAccessor("biped/greatsword/biped_greatsword_sneak_attack",
                    self -> sneakAttack(self, arm, 0.15F, 0.15F, 0.35F, 0.55F, 1.10F, 1.30F, 0.85F));
            // OH_SNEAK_ATTACK adds the centred shatter at 0.35, which is also its contact time.
            OH_SNEAK_ATTACK = builder.nextAccessor("biped/greatsword/biped_greatsword_onehanded_sneak_attack",
                    self -> shatter(sneakAttack(self, arm, 0.15F, 0.15F, 0.15F, 0.35F, 1.10F, 1.30F, 0.75F), 0.35F));
            // The inner shatter adds the centred fracture and the outer one adds the
            // right-1-back-2 fracture, both at the 0.60 contact, so two fractures happen at once.
            PS_SNEAK_ATTACK = builder.nextAccessor("biped/greatsword/greatsword_powerstance_sneak_attack",
                    self -> shatter(shatter(psSneakAttack(self, arm, 0.15F, 0.15F, 0.40F, 0.60F, 1.25F, 1.45F, 1.05F), 0.60F),
                            0.60F, GROUND_SHATTER_2X2_RIGHT1_BACK2));

            // The charge pose repeats. For the first 0.85 of its time it locks movement, stops
            // living-motion updates, sets INACTION and blocks basic attacks, each through its own
            // addStateRemoveOld window.
            HEAVY_CHARGE = builder.nextAccessor("biped/greatsword/biped_greatsword_skill_horizontal_charge", self -> {
                StaticAnimation a = new StaticAnimation(0.15F, true, self, Armatures.BIPED);
                a.newTimePair(0.0F, 0.85F).addStateRemoveOld(EntityState.MOVEMENT_LOCKED, true);
                a.newTimePair(0.0F, 0.85F).addStateRemoveOld(EntityState.UPDATE_LIVING_MOTION, false);
                a.newTimePair(0.0F, 0.85F).addStateRemoveOld(EntityState.INACTION, true);
                a.newTimePair(0.0F, 0.85F).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
                return a;
            });
            // heavyAttack takes antic, preDelay, contact, recovery, end and chain. With no combo
            // event given, the stance-based event fires at the 0.30 contact.
            HEAVY_ATTACK = builder.nextAccessor("biped/greatsword/biped_greatsword_skill_heavy_horizontal_attack",
                    self -> heavyAttack(self, arm, 0.00F, 0.10F, 0.30F, 0.90F, 1.05F, 0.65F));
            // Same four state windows as HEAVY_CHARGE, applied to the second charge step.
            SECOND_CHARGE = builder.nextAccessor("biped/greatsword/biped_greatsword_skill_horizontal_second_charge", self -> {
                StaticAnimation a = new StaticAnimation(0.15F, true, self, Armatures.BIPED);
                a.newTimePair(0.0F, 0.85F).addStateRemoveOld(EntityState.MOVEMENT_LOCKED, true);
                a.newTimePair(0.0F, 0.85F).addStateRemoveOld(EntityState.UPDATE_LIVING_MOTION, false);
                a.newTimePair(0.0F, 0.85F).addStateRemoveOld(EntityState.INACTION, true);
                a.newTimePair(0.0F, 0.85F).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
                return a;
            });
            SECOND_HEAVY_ATTACK = builder.nextAccessor("biped/greatsword/biped_greatsword_skill_second_heavy_horizontal_attack",
                    self -> heavyAttack(self, arm, 0.00F, 0.10F, 0.30F, 0.90F, 1.05F, 0.65F));

            OH_HEAVY_CHARGE = builder.nextAccessor("biped/greatsword/biped_greatsword_onehanded_skill_horizontal_charge", self -> {
                StaticAnimation a = new StaticAnimation(0.15F, true, self, Armatures.BIPED);
                a.newTimePair(0.0F, 0.85F).addStateRemoveOld(EntityState.MOVEMENT_LOCKED, true);
                a.newTimePair(0.0F, 0.85F).addStateRemoveOld(EntityState.UPDATE_LIVING_MOTION, false);
                a.newTimePair(0.0F, 0.85F).addStateRemoveOld(EntityState.INACTION, true);
                a.newTimePair(0.0F, 0.85F).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
                return a;
            });
            // OH_HEAVY_ATTACK adds the centred shatter at its 0.30 contact and has a later
            // recovery (0.95) and chain (0.70) than the two-handed heavy.
            OH_HEAVY_ATTACK = builder.nextAccessor("biped/greatsword/biped_greatsword_onehanded_skill_heavy_horizontal_attack",
                    self -> shatter(heavyAttack(self, arm, 0.00F, 0.10F, 0.30F, 0.95F, 1.05F, 0.70F), 0.30F));
            OH_SECOND_CHARGE = builder.nextAccessor("biped/greatsword/biped_greatsword_onehanded_skill_horizontal_second_charge", self -> {
                StaticAnimation a = new StaticAnimation(0.15F, true, self, Armatures.BIPED);
                a.newTimePair(0.0F, 0.85F).addStateRemoveOld(EntityState.MOVEMENT_LOCKED, true);
                a.newTimePair(0.0F, 0.85F).addStateRemoveOld(EntityState.UPDATE_LIVING_MOTION, false);
                a.newTimePair(0.0F, 0.85F).addStateRemoveOld(EntityState.INACTION, true);
                a.newTimePair(0.0F, 0.85F).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
                return a;
            });
            // OH_SECOND_HEAVY_ATTACK resets the counter to 0 at contact instead of using the
            // stance-based event.
            OH_SECOND_HEAVY_ATTACK = builder.nextAccessor("biped/greatsword/biped_greatsword_onehanded_skill_second_heavy_horizontal_attack",
                    self -> heavyAttack(self, arm, 0.00F, 0.10F, 0.30F, 0.90F, 1.05F, 0.65F, ENTER_AT_AUTO1));

            // The run heavies pass NO_CHARGE_MULT as the fixed multiplier, with preDelay 0.35 and
            // contact 0.55, so their trail runs from about 0.25 to 0.55.
            RUN_HEAVY = builder.nextAccessor("biped/greatsword/biped_greatsword_dash_heavy_attack",
                    self -> heavyAttack(self, arm, 0.01F, 0.35F, 0.55F, 1.10F, 1.45F, 1.00F,
                            ENTER_COMBO_BY_STANCE, NO_CHARGE_MULT));
            // jumpHeavy takes preDelay, contact, recovery, end and chain; antic is fixed at 0.0
            // inside the factory.
            AIR_HEAVY = builder.nextAccessor("biped/greatsword/greatsword_jump_heavy",
                    self -> jumpHeavy(self, arm, 0.30F, 0.50F, 1.15F, 1.30F, 1.00F));
            OH_RUN_HEAVY = builder.nextAccessor("biped/greatsword/biped_greatsword_onehanded_dash_heavy",
                    self -> heavyAttack(self, arm, 0.01F, 0.35F, 0.55F, 1.10F, 1.45F, 1.00F,
                            ENTER_COMBO_BY_STANCE, NO_CHARGE_MULT));
            OH_AIR_HEAVY = builder.nextAccessor("biped/greatsword/greatsword_onehanded_jump_heavy",
                    self -> jumpHeavy(self, arm, 0.30F, 0.50F, 1.15F, 1.30F, 1.00F));
            // The PS_ air heavy uses both tool joints and ends later, at 1.45.
            PS_AIR_HEAVY = builder.nextAccessor("biped/greatsword/greatsword_powerstance_jump_heavy",
                    self -> psJumpHeavy(self, arm, 0.30F, 0.50F, 1.15F, 1.45F, 1.00F));
            // psHeavyAttack always applies NO_CHARGE_MULT and resets the counter to 0 at this
            // accessor's 0.60 contact.
            PS_RUN_HEAVY = builder.nextAccessor("biped/greatsword/biped_greatsword_powerstance_dash_heavy",
                    self -> psHeavyAttack(self, arm, 0.01F, 0.40F, 0.60F, 1.25F, 1.45F, 1.05F));

            // The same builder is passed on, so these classes register their animations inside
            // this callback after the greatsword set.
            KatanaAnimations.build(builder);
            ThrustAnimations.build(builder);
            WeaponArtAnimations.build(builder);
        });
    }

    /**
     * Builds an air heavy as a plain AttackAnimation rather than the charged class. antic is 0,
     * and at contact it fires the centred shatter and sets the combo counter to 1. Unlike attack,
     * it adds no TURNING_LOCKED window.
     */
    private static AttackAnimation jumpHeavy(AnimationAccessor<AttackAnimation> self, HumanoidArmature arm,
                                             float preDelay, float contact, float recovery, float end, float chain) {
        AttackAnimation anim = new AttackAnimation(0.15F, self, Armatures.BIPED,
                new Phase(0.0F, 0.0F, preDelay, contact, recovery, end,
                        InteractionHand.MAIN_HAND, arm.toolR, HEAVY_COLLIDER));
        // Basic attacks and skill execution are blocked from 0 until chain; with a 1.00 chain
        // these open again before the 1.30 end.
        anim.newTimePair(0.0F, chain).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
        anim.newTimePair(0.0F, chain).addStateRemoveOld(EntityState.CAN_SKILL_EXECUTION, false);
        anim.addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 1.0F);
        // Because the air heavies skip the charged class, the 1.2 bonus is applied here as a plain
        // damage modifier.
        anim.addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(NO_CHARGE_MULT));
        // The shatter and combo events share the contact time and are added in this order.
        anim.addEvents(InTimeEvent.create(contact, GROUND_SHATTER_2X2, AnimationEvent.Side.SERVER));
        anim.addEvents(InTimeEvent.create(contact, ENTER_AT_AUTO2, AnimationEvent.Side.SERVER));
        addTrail(anim, preDelay, contact);
        return anim;
    }

    /**
     * Same as jumpHeavy, but with HEAVY_COLLIDER on both arm.toolR and arm.toolL and a dual trail.
     */
    private static AttackAnimation psJumpHeavy(AnimationAccessor<AttackAnimation> self, HumanoidArmature arm,
                                               float preDelay, float contact, float recovery, float end, float chain) {
        AttackAnimation anim = new AttackAnimation(0.15F, self, Armatures.BIPED,
                new Phase(0.0F, 0.0F, preDelay, contact, recovery, end,
                        InteractionHand.MAIN_HAND,
                        AttackAnimation.JointColliderPair.of(arm.toolR, HEAVY_COLLIDER),
                        AttackAnimation.JointColliderPair.of(arm.toolL, HEAVY_COLLIDER)));
        anim.newTimePair(0.0F, chain).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
        anim.newTimePair(0.0F, chain).addStateRemoveOld(EntityState.CAN_SKILL_EXECUTION, false);
        anim.addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 1.0F);
        anim.addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(NO_CHARGE_MULT));
        anim.addEvents(InTimeEvent.create(contact, GROUND_SHATTER_2X2, AnimationEvent.Side.SERVER));
        anim.addEvents(InTimeEvent.create(contact, ENTER_AT_AUTO2, AnimationEvent.Side.SERVER));
        addDualTrail(anim, preDelay, contact);
        return anim;
    }

    /**
     * Defaults the combo event to ENTER_COMBO_BY_STANCE.
     */
    private static ChargedHeavyAttackAnimation heavyAttack(AnimationAccessor<ChargedHeavyAttackAnimation> self,
                                                           HumanoidArmature arm, float antic, float preDelay,
                                                           float contact, float recovery, float end, float chain) {
        return heavyAttack(self, arm, antic, preDelay, contact, recovery, end, chain, ENTER_COMBO_BY_STANCE);
    }

    /**
     * Defaults fixedMultiplier to -1.0F, the value used when a caller gives none; only the run
     * heavies pass NO_CHARGE_MULT instead.
     */
    private static ChargedHeavyAttackAnimation heavyAttack(AnimationAccessor<ChargedHeavyAttackAnimation> self,
                                                           HumanoidArmature arm, float antic, float preDelay,
                                                           float contact, float recovery, float end, float chain,
                                                           AnimationEvent.E0 comboEnter) {
        return heavyAttack(self, arm, antic, preDelay, contact, recovery, end, chain, comboEnter, -1.0F);
    }

    /**
     * Builds a ChargedHeavyAttackAnimation on arm.toolR with HEAVY_COLLIDER. It blocks basic
     * attacks and skills until chain and fires comboEnter on the server at contact. For
     * HEAVY_ATTACK this gives a trail from 0.0 to 0.30, the combo event at 0.30, inputs blocked
     * until 0.65 and an end at 1.05.
     */
    private static ChargedHeavyAttackAnimation heavyAttack(AnimationAccessor<ChargedHeavyAttackAnimation> self,
                                                           HumanoidArmature arm, float antic, float preDelay,
                                                           float contact, float recovery, float end, float chain,
                                                           AnimationEvent.E0 comboEnter, float fixedMultiplier) {
        ChargedHeavyAttackAnimation anim = new ChargedHeavyAttackAnimation(0.15F, self, fixedMultiplier, Armatures.BIPED,
                new Phase(0.0F, antic, preDelay, contact, recovery, end,
                        InteractionHand.MAIN_HAND, arm.toolR, HEAVY_COLLIDER));
        anim.newTimePair(0.0F, chain).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
        anim.newTimePair(0.0F, chain).addStateRemoveOld(EntityState.CAN_SKILL_EXECUTION, false);
        anim.addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 1.0F);
        anim.addEvents(InTimeEvent.create(contact, comboEnter, AnimationEvent.Side.SERVER));
        addTrail(anim, preDelay, contact);
        return anim;
    }

    /**
     * Dual-joint counterpart of heavyAttack that always passes NO_CHARGE_MULT and always fires
     * ENTER_AT_AUTO1 at contact.
     */
    private static ChargedHeavyAttackAnimation psHeavyAttack(AnimationAccessor<ChargedHeavyAttackAnimation> self,
                                                             HumanoidArmature arm, float antic, float preDelay,
                                                             float contact, float recovery, float end, float chain) {
        ChargedHeavyAttackAnimation anim = new ChargedHeavyAttackAnimation(0.15F, self, NO_CHARGE_MULT, Armatures.BIPED,
                new Phase(0.0F, antic, preDelay, contact, recovery, end,
                        InteractionHand.MAIN_HAND,
                        AttackAnimation.JointColliderPair.of(arm.toolR, HEAVY_COLLIDER),
                        AttackAnimation.JointColliderPair.of(arm.toolL, HEAVY_COLLIDER)));
        anim.newTimePair(0.0F, chain).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
        anim.newTimePair(0.0F, chain).addStateRemoveOld(EntityState.CAN_SKILL_EXECUTION, false);
        anim.addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 1.0F);
        anim.addEvents(InTimeEvent.create(contact, ENTER_AT_AUTO1, AnimationEvent.Side.SERVER));
        addDualTrail(anim, preDelay, contact);
        return anim;
    }

    /**
     * Adds a trail window on the client only, from 0.10 before preDelay (clamped at 0) up to
     * contact. For example, preDelay 0.35 starts the trail at about 0.25, and preDelay 0.01 gives
     * max(0, -0.09) = 0.
     */
    private static void addTrail(StaticAnimation anim, float preDelay, float contact) {
        if (FMLEnvironment.dist == Dist.CLIENT) {
            GreatswordTrails.add(anim, Math.max(0.0F, preDelay - 0.10F), contact);
        }
    }

    /**
     * Same window rule as addTrail, but through GreatswordTrails.addDual for the two-joint
     * animations.
     */
    private static void addDualTrail(StaticAnimation anim, float preDelay, float contact) {
        if (FMLEnvironment.dist == Dist.CLIENT) {
            GreatswordTrails.addDual(anim, Math.max(0.0F, preDelay - 0.10F), contact);
        }
    }

    /**
     * Looping pose with a 0.15 transition. GreatswordGuardLayer is applied only in the client
     * distribution, so the server builds the bare pose.
     */
    private static StaticAnimation guardPose(AnimationAccessor<StaticAnimation> self) {
        StaticAnimation anim = new StaticAnimation(0.15F, true, self, Armatures.BIPED);
        if (FMLEnvironment.dist == Dist.CLIENT) {
            GreatswordGuardLayer.apply(anim);
        }
        return anim;
    }

    /**
     * Adds a 0.85 damage multiplier. It wraps the OH_ and PS_ light, dash and jump attacks but not
     * the heavies or sneak attacks, which set their own modifiers.
     */
    private static BasicAttackAnimation oneHand(BasicAttackAnimation anim) {
        anim.addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER,
                ValueModifier.multiplier(0.85F));
        return anim;
    }

    /**
     * Adds the centred shatter at shatterTime and returns the same animation so calls can be
     * nested.
     */
    private static <T extends AttackAnimation> T shatter(T anim, float shatterTime) {
        return shatter(anim, shatterTime, GROUND_SHATTER_2X2);
    }

    /**
     * Events added here run on the server side only. Calling it twice on one animation adds two
     * separate events, as PS_SNEAK_ATTACK does.
     */
    private static <T extends AttackAnimation> T shatter(T anim, float shatterTime, AnimationEvent.E0 event) {
        anim.addEvents(InTimeEvent.create(shatterTime, event, AnimationEvent.Side.SERVER));
        return anim;
    }

    /**
     * Maps the flag to a shatter time: true uses contact, and false uses -1.0F, which the next
     * overload treats as no shatter.
     */
    private static BasicAttackAnimation attack(AnimationAccessor<BasicAttackAnimation> self, HumanoidArmature arm,
                                               float transition, float antic, float preDelay, float contact,
                                               float recovery, float end, float chain, boolean shatter) {
        return attack(self, arm, transition, antic, preDelay, contact, recovery, end, chain,
                shatter ? contact : -1.0F);
    }

    /**
     * Builds a light BasicAttackAnimation on arm.toolR with COLLIDER. Basic attacks and skills are
     * blocked from 0 to chain, and turning is locked from antic to end; AUTO1, for example, locks
     * turning from 0.15 to 1.30 and allows input again at 0.7.
     */
    private static BasicAttackAnimation attack(AnimationAccessor<BasicAttackAnimation> self, HumanoidArmature arm,
                                               float transition, float antic, float preDelay, float contact,
                                               float recovery, float end, float chain, float shatterTime) {
        BasicAttackAnimation anim = new BasicAttackAnimation(transition, self, Armatures.BIPED,
                new Phase(0.0F, antic, preDelay, contact, recovery, end,
                        InteractionHand.MAIN_HAND, arm.toolR, COLLIDER));
        anim.newTimePair(0.0F, chain).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
        anim.newTimePair(0.0F, chain).addStateRemoveOld(EntityState.CAN_SKILL_EXECUTION, false);
        anim.newTimePair(antic, end).addStateRemoveOld(EntityState.TURNING_LOCKED, true);
        // Every attack factory in this class sets a basis attack speed of 1.0.
        anim.addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 1.0F);
        // Any negative time means no shatter; a time of exactly 0.0 would still register an event
        // at the start.
        if (shatterTime >= 0.0F) {
            anim.addEvents(InTimeEvent.create(shatterTime, GROUND_SHATTER_2X2, AnimationEvent.Side.SERVER));
        }
        addTrail(anim, preDelay, contact);
        return anim;
    }

    /**
     * Like attack, but with colliders on both arm.toolR and arm.toolL and a dual trail. It never
     * adds a shatter itself; callers wrap it with shatter for that.
     */
    private static BasicAttackAnimation psAttack(AnimationAccessor<BasicAttackAnimation> self, HumanoidArmature arm,
                                                 float transition, float antic, float preDelay, float contact,
                                                 float recovery, float end, float chain) {
        BasicAttackAnimation anim = new BasicAttackAnimation(transition, self, Armatures.BIPED,
                new Phase(0.0F, antic, preDelay, contact, recovery, end,
                        InteractionHand.MAIN_HAND,
                        AttackAnimation.JointColliderPair.of(arm.toolR, COLLIDER),
                        AttackAnimation.JointColliderPair.of(arm.toolL, COLLIDER)));
        anim.newTimePair(0.0F, chain).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
        anim.newTimePair(0.0F, chain).addStateRemoveOld(EntityState.CAN_SKILL_EXECUTION, false);
        anim.newTimePair(antic, end).addStateRemoveOld(EntityState.TURNING_LOCKED, true);
        anim.addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 1.0F);
        addDualTrail(anim, preDelay, contact);
        return anim;
    }

    /**
     * Builds a sneak attack as a plain AttackAnimation with a 0.85 damage multiplier and the
     * stance-based combo event at contact. Unlike attack, it adds no turning lock.
     */
    private static AttackAnimation sneakAttack(AnimationAccessor<AttackAnimation> self, HumanoidArmature arm,
                                               float transition, float antic, float preDelay, float contact,
                                               float recovery, float end, float chain) {
        AttackAnimation anim = new AttackAnimation(transition, self, Armatures.BIPED,
                new Phase(0.0F, antic, preDelay, contact, recovery, end,
                        InteractionHand.MAIN_HAND, arm.toolR, COLLIDER));
        anim.newTimePair(0.0F, chain).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
        anim.newTimePair(0.0F, chain).addStateRemoveOld(EntityState.CAN_SKILL_EXECUTION, false);
        anim.addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 1.0F);
        anim.addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.85F));
        anim.addEvents(InTimeEvent.create(contact, ENTER_COMBO_BY_STANCE, AnimationEvent.Side.SERVER));
        addTrail(anim, preDelay, contact);
        return anim;
    }

    /**
     * Dual-joint version of sneakAttack, with COLLIDER on both tool joints and a dual trail.
     */
    private static AttackAnimation psSneakAttack(AnimationAccessor<AttackAnimation> self, HumanoidArmature arm,
                                                 float transition, float antic, float preDelay, float contact,
                                                 float recovery, float end, float chain) {
        AttackAnimation anim = new AttackAnimation(transition, self, Armatures.BIPED,
                new Phase(0.0F, antic, preDelay, contact, recovery, end,
                        InteractionHand.MAIN_HAND,
                        AttackAnimation.JointColliderPair.of(arm.toolR, COLLIDER),
                        AttackAnimation.JointColliderPair.of(arm.toolL, COLLIDER)));
        anim.newTimePair(0.0F, chain).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
        anim.newTimePair(0.0F, chain).addStateRemoveOld(EntityState.CAN_SKILL_EXECUTION, false);
        anim.addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 1.0F);
        anim.addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.85F));
        anim.addEvents(InTimeEvent.create(contact, ENTER_COMBO_BY_STANCE, AnimationEvent.Side.SERVER));
        addDualTrail(anim, preDelay, contact);
        return anim;
    }

    /**
     * Adds ENTER_AT_AUTO2 at the given time; every caller in this class passes the animation's own
     * contact time.
     */
    private static BasicAttackAnimation enterAtAuto2(BasicAttackAnimation anim, float time) {
        anim.addEvents(InTimeEvent.create(time, ENTER_AT_AUTO2, AnimationEvent.Side.SERVER));
        return anim;
    }
}
