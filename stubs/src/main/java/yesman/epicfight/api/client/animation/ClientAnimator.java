// Stand-in for Epic Fight's ClientAnimator: the animator of client-side patches (base layer only).
package yesman.epicfight.api.client.animation;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class ClientAnimator extends Animator {
    public final Layer baseLayer = new Layer(animationPlayer);
    public ClientAnimator(LivingEntityPatch<?> entitypatch) { super(entitypatch); }

    public static class Layer {
        public final AnimationPlayer animationPlayer;
        Layer(AnimationPlayer animationPlayer) { this.animationPlayer = animationPlayer; }
    }
}
