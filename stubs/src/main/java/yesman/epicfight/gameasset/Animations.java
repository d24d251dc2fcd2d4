// Stand-in for Epic Fight's Animations: Epic Fight's own clips this mod uses, built under "epicfight".
package yesman.epicfight.gameasset;

import net.minecraft.world.InteractionHand;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.AnimationManager.AnimationRegistryEvent;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.DodgeAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.model.armature.HumanoidArmature;

public class Animations {
    public static AnimationAccessor<StaticAnimation> BIPED_IDLE, BIPED_HOLD_TACHI, BIPED_HOLD_GREATSWORD;
    public static AnimationAccessor<DodgeAnimation> BIPED_ROLL_FORWARD;
    public static AnimationAccessor<AttackAnimation> BATTOJUTSU, BATTOJUTSU_DASH;

    public static void build(AnimationRegistryEvent event) {
        event.newBuilder("epicfight", b -> {
            HumanoidArmature arm = Armatures.BIPED.get();
            BIPED_IDLE = b.nextAccessor("biped/living/idle", a -> new StaticAnimation(true, a, Armatures.BIPED));
            BIPED_HOLD_TACHI = b.nextAccessor("biped/living/hold_tachi", a -> new StaticAnimation(true, a, Armatures.BIPED));
            BIPED_HOLD_GREATSWORD = b.nextAccessor("biped/living/hold_greatsword", a -> new StaticAnimation(true, a, Armatures.BIPED));
            BIPED_ROLL_FORWARD = b.nextAccessor("biped/skill/roll_forward", a -> {
                DodgeAnimation d = new DodgeAnimation(0.1F, a, Armatures.BIPED);
                d.newTimePair(0.0F, 0.8F).addStateRemoveOld(EntityState.INACTION, true);
                d.newTimePair(0.0F, 0.8F).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
                d.newTimePair(0.0F, 0.8F).addStateRemoveOld(EntityState.CAN_SKILL_EXECUTION, false);
                return d;
            });
            BATTOJUTSU = b.nextAccessor("biped/skill/battojutsu", a -> battojutsu(a, arm, 0.75F, 1.2F));
            BATTOJUTSU_DASH = b.nextAccessor("biped/skill/battojutsu_dash", a -> battojutsu(a, arm, 0.6F, 1.3F));
        });
    }

    private static AttackAnimation battojutsu(AnimationAccessor<AttackAnimation> a, HumanoidArmature arm, float contact, float end) {
        AttackAnimation s = new AttackAnimation(0.15F, a, Armatures.BIPED, new AttackAnimation.Phase(0.0F, 0.15F, contact - 0.1F, contact, end, end,
                InteractionHand.MAIN_HAND, arm.toolR, new MultiOBBCollider(3, 0.4D, 0.4D, 1.6D, 0.0D, 0.0D, -1.0D)));
        s.newTimePair(0.0F, end).addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false);
        s.newTimePair(0.0F, end).addStateRemoveOld(EntityState.CAN_SKILL_EXECUTION, false);
        s.newTimePair(0.0F, contact).addStateRemoveOld(EntityState.MOVEMENT_LOCKED, true);
        return s;
    }
}
