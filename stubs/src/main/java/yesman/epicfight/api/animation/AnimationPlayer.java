// Stand-in for Epic Fight's AnimationPlayer: the clip being played and its elapsed time.
package yesman.epicfight.api.animation;

import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

public class AnimationPlayer {
    AssetAccessor<? extends DynamicAnimation> animation;
    float elapsedTime, prevElapsedTime;
    boolean isEnd = true;
    public AssetAccessor<? extends DynamicAnimation> getAnimation() { return animation; }
    public float getElapsedTime() { return elapsedTime; }
    public float getPrevElapsedTime() { return prevElapsedTime; }
    public boolean isEnd() { return isEnd; }
}
