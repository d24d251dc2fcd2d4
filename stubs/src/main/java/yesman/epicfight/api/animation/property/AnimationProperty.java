// Stand-in for Epic Fight's AnimationProperty: typed property keys of animations and attack phases.
package yesman.epicfight.api.animation.property;

import yesman.epicfight.api.utils.math.ValueModifier;

public abstract class AnimationProperty<T> {
    public static class StaticAnimationProperty<T> extends AnimationProperty<T> {}

    public static class AttackAnimationProperty<T> extends AnimationProperty<T> {
        public static final AttackAnimationProperty<Float> BASIS_ATTACK_SPEED = new AttackAnimationProperty<>();
    }

    public static class AttackPhaseProperty<T> extends AnimationProperty<T> {
        public static final AttackPhaseProperty<ValueModifier> DAMAGE_MODIFIER = new AttackPhaseProperty<>();
    }
}
