// Stand-in for Epic Fight's DodgeAnimation: a dodge clip; begin runs when it starts playing.
package yesman.epicfight.api.animation.types;

import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class DodgeAnimation extends ActionAnimation {
    public DodgeAnimation(float convertTime, AssetAccessor<? extends DodgeAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(convertTime, accessor, armature);
    }
    @Override public void begin(LivingEntityPatch<?> entitypatch) { super.begin(entitypatch); }
}
