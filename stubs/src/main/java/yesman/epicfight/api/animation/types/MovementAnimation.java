// Stand-in for Epic Fight's MovementAnimation: a (usually looping) locomotion clip.
package yesman.epicfight.api.animation.types;

import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;

public class MovementAnimation extends StaticAnimation {
    public MovementAnimation(boolean isRepeat, AssetAccessor<? extends MovementAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(isRepeat, accessor, armature);
    }
}
