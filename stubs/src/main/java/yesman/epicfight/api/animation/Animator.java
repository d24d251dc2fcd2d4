// Stand-in for Epic Fight's Animator: plays one animation at a time, 0.05 s per tick.
package yesman.epicfight.api.animation;

import java.util.Optional;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public abstract class Animator {
    protected final LivingEntityPatch<?> entitypatch;
    public final AnimationPlayer animationPlayer = new AnimationPlayer();
    protected final AnimationVariables variables = new AnimationVariables();

    protected Animator(LivingEntityPatch<?> entitypatch) { this.entitypatch = entitypatch; }

    /**
     * convertTimeModifier is ignored: the clip starts at once, whereas Epic Fight blends into it
     * over a transition.
     */
    public void playAnimation(AssetAccessor<? extends DynamicAnimation> next, float convertTimeModifier) {
        stop();
        AnimationPlayer p = animationPlayer;
        p.animation = next; p.elapsedTime = 0; p.prevElapsedTime = 0; p.isEnd = false;
        next.get().begin(entitypatch);
    }

    public void stop() {
        AnimationPlayer p = animationPlayer;
        if (p.animation == null) return;
        AssetAccessor<? extends DynamicAnimation> cur = p.animation;
        p.isEnd = true;
        p.animation = null;
        cur.get().end(entitypatch);
        variables.remove(cur);
    }

    public void tick() {
        AnimationPlayer p = animationPlayer;
        if (p.animation == null) return;
        AssetAccessor<? extends DynamicAnimation> cur = p.animation;
        DynamicAnimation anim = cur.get();
        p.prevElapsedTime = p.elapsedTime;
        // Time advances a fixed 0.05 per tick, without Epic Fight's play speed scaling.
        p.elapsedTime += 0.05F;
        anim.tick(entitypatch, p.prevElapsedTime, p.elapsedTime);
        if (p.animation != cur) return;
        float total = anim.getTotalTime();
        if (p.elapsedTime >= total) {
            if (!anim.isLoop()) stop();
            else if (total > 0) p.elapsedTime -= total;
        }
    }

    public Optional<AnimationPlayer> getPlayer(AssetAccessor<? extends DynamicAnimation> accessor) {
        return Optional.ofNullable(getPlayerFor(accessor));
    }

    public AnimationPlayer getPlayerFor(AssetAccessor<? extends DynamicAnimation> accessor) {
        AnimationPlayer p = animationPlayer;
        return p.animation != null && p.animation == accessor && !p.isEnd ? p : null;
    }

    public EntityState getEntityState() {
        AnimationPlayer p = animationPlayer;
        return p.animation == null ? EntityState.DEFAULT_STATE : p.animation.get().getState(p.elapsedTime);
    }

    public AnimationVariables getVariables() { return variables; }
}
