// Stand-in for Epic Fight's AttackAnimation: phases with colliders and damage modifiers; no hit detection.
package yesman.epicfight.api.animation.types;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.property.AnimationProperty.AttackPhaseProperty;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

public class AttackAnimation extends ActionAnimation {
    public final Phase[] phases;

    public AttackAnimation(float convertTime, AssetAccessor<? extends AttackAnimation> accessor, AssetAccessor<? extends Armature> armature, Phase... phases) {
        super(convertTime, accessor, armature);
        this.phases = phases;
    }

    @Override public <V> StaticAnimation addProperty(AnimationProperty<V> property, V value) {
        if (property instanceof AttackPhaseProperty<V> p) { for (Phase ph : phases) ph.addProperty(p, value); return this; }
        return super.addProperty(property, value);
    }

    @Override public float getTotalTime() {
        float t = super.getTotalTime();
        for (Phase p : phases) t = Math.max(t, p.end);
        return t;
    }

    public EpicFightDamageSource getEpicFightDamageSource(DamageSource source, LivingEntityPatch<?> entitypatch, Entity target, Phase phase) {
        Entity attacker = source.m_7639_();
        EpicFightDamageSource s = new EpicFightDamageSource(attacker instanceof Player ? "player" : "mob", source.m_7640_(), attacker, accessor);
        phase.getProperty(AttackPhaseProperty.DAMAGE_MODIFIER).ifPresent(s::attachDamageModifier);
        return s;
    }

    public static class JointColliderPair {
        public final Joint joint;
        public final Collider collider;
        private JointColliderPair(Joint joint, Collider collider) { this.joint = joint; this.collider = collider; }
        public static JointColliderPair of(Joint joint, Collider collider) { return new JointColliderPair(joint, collider); }
    }

    public static class Phase {
        public final float start, antic, preDelay, contact, recovery, end;
        public final InteractionHand hand;
        public final JointColliderPair[] colliders;
        private final Map<AttackPhaseProperty<?>, Object> properties = new HashMap<>();

        public Phase(float start, float antic, float preDelay, float contact, float recovery, float end, InteractionHand hand, Joint joint, Collider collider) {
            this(start, antic, preDelay, contact, recovery, end, hand, JointColliderPair.of(joint, collider));
        }
        public Phase(float start, float antic, float preDelay, float contact, float recovery, float end, InteractionHand hand, JointColliderPair... colliders) {
            this.start = start; this.antic = antic; this.preDelay = preDelay; this.contact = contact;
            this.recovery = recovery; this.end = end; this.hand = hand; this.colliders = colliders;
        }
        public <V> Phase addProperty(AttackPhaseProperty<V> property, V value) { properties.put(property, value); return this; }
        @SuppressWarnings("unchecked")
        public <V> Optional<V> getProperty(AttackPhaseProperty<V> property) { return Optional.ofNullable((V) properties.get(property)); }
    }
}
