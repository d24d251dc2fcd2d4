// Stand-in for Epic Fight's DynamicAnimation: a clip with a loop flag and a length.
package yesman.epicfight.api.animation.types;

import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public abstract class DynamicAnimation {
    protected final boolean isRepeat;
    protected final float convertTime;
    protected final AssetAccessor<? extends DynamicAnimation> accessor;

    protected DynamicAnimation(float convertTime, boolean isRepeat, AssetAccessor<? extends DynamicAnimation> accessor) {
        this.convertTime = convertTime; this.isRepeat = isRepeat; this.accessor = accessor;
    }
    public boolean isLoop() { return isRepeat; }
    /**
     * Fixed at 0 in this stub, while Epic Fight returns the length read from the animation data.
     */
    public float getTotalTime() { return 0; }
    public EntityState getState(float time) { return EntityState.DEFAULT_STATE; }
    public void begin(LivingEntityPatch<?> entitypatch) {}
    public void tick(LivingEntityPatch<?> entitypatch, float prevElapsed, float elapsed) {}
    public void end(LivingEntityPatch<?> entitypatch) {}
    public String toString() { return String.valueOf(accessor); }
}
