// Stand-in for Epic Fight's Armatures: the biped armature.
package yesman.epicfight.gameasset;

import net.minecraft.resources.ResourceLocation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.model.armature.HumanoidArmature;

public class Armatures {
    public static final AssetAccessor<HumanoidArmature> BIPED = AssetAccessor.of(new ResourceLocation("epicfight", "entity/biped"), new HumanoidArmature());
}
