// Stand-in for Epic Fight's ActionAnimation: a one-shot action clip.
package yesman.epicfight.api.animation.types;

import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;

public class ActionAnimation extends StaticAnimation {
    public ActionAnimation(float convertTime, AssetAccessor<? extends ActionAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(convertTime, false, accessor, armature);
    }
}
