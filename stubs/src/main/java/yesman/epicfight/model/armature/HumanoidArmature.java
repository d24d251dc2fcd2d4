// Stand-in for Epic Fight's HumanoidArmature: the biped joints this mod names.
package yesman.epicfight.model.armature;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.model.Armature;

public class HumanoidArmature extends Armature {
    public final Joint toolR = joint("Tool_R"), toolL = joint("Tool_L");
}
