// Stand-in for Epic Fight's AnimationEvent: callbacks fired by the animator, per side.
package yesman.epicfight.api.animation.property;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public abstract class AnimationEvent {
    protected final E0 event;
    protected final Side side;
    protected AnimationEvent(E0 event, Side side) { this.event = event; this.side = side; }

    public void execute(LivingEntityPatch<?> entitypatch, AssetAccessor<? extends StaticAnimation> animation) {
        if (side.predicate(entitypatch.isLogicalClient())) event.fire(entitypatch, animation, null);
    }

    @FunctionalInterface
    public interface E0 { void fire(LivingEntityPatch<?> entitypatch, AssetAccessor<? extends StaticAnimation> animation, Object params); }

    public enum Side {
        CLIENT, SERVER, BOTH;
        public boolean predicate(boolean isLogicalClient) { return this == BOTH || (this == CLIENT) == isLogicalClient; }
    }

    public static class InTimeEvent extends AnimationEvent {
        public final float time;
        private InTimeEvent(float time, E0 event, Side side) { super(event, side); this.time = time; }
        public static InTimeEvent create(float time, E0 event, Side side) { return new InTimeEvent(time, event, side); }
        public boolean isRightTime(float prevElapsed, float elapsed) { return time >= prevElapsed && time < elapsed; }
    }
}
