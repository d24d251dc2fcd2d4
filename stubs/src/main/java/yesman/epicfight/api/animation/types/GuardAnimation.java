// Stand-in for Epic Fight's GuardAnimation: a guard-hit reaction clip.
package yesman.epicfight.api.animation.types;

import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;

public class GuardAnimation extends ActionAnimation {
    public GuardAnimation(float convertTime, AssetAccessor<? extends GuardAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(convertTime, accessor, armature);
    }
}
