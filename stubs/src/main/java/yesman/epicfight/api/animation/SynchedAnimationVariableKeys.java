// Stand-in for Epic Fight's SynchedAnimationVariableKeys: only the keys this mod reads.
package yesman.epicfight.api.animation;

import java.util.function.Supplier;

public class SynchedAnimationVariableKeys {
    private static final AnimationVariables.IndependentAnimationVariableKey CHARGING = new AnimationVariables.IndependentAnimationVariableKey("charging_ticks", null);
    public static final Supplier<AnimationVariables.IndependentAnimationVariableKey> CHARGING_TICKS = () -> CHARGING;
}
