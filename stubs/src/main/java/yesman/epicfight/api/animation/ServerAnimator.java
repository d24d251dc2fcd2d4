// Stand-in for Epic Fight's ServerAnimator: the animator of server-side patches.
package yesman.epicfight.api.animation;

import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class ServerAnimator extends Animator {
    public ServerAnimator(LivingEntityPatch<?> entitypatch) { super(entitypatch); }
}
