// Stand-in for Epic Fight's BasicAttackAnimation: an auto-attack combo step.
package yesman.epicfight.api.animation.types;

import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;

public class BasicAttackAnimation extends AttackAnimation {
    public BasicAttackAnimation(float convertTime, AssetAccessor<? extends BasicAttackAnimation> accessor, AssetAccessor<? extends Armature> armature, Phase... phases) {
        super(convertTime, accessor, armature, phases);
    }
}
