// Stand-in for Epic Fight's EpicFightDamageSource: a damage source from an animation carrying attached damage modifiers.
package yesman.epicfight.world.damagesource;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.utils.math.ValueModifier;

/**
 * Unlike Epic Fight's class, this stub keeps no stun type, impact or armor negation, only the
 * animation and damage modifiers.
 */
public class EpicFightDamageSource extends DamageSource {
    private final AssetAccessor<?> animation;
    private final ValueModifier damageModifier = ValueModifier.empty();
    public final List<ValueModifier> attached = new ArrayList<>();

    public EpicFightDamageSource(String msgId, Entity directEntity, Entity causingEntity, AssetAccessor<?> animation) {
        super(msgId, directEntity, causingEntity);
        this.animation = animation;
    }

    public AssetAccessor<?> getAnimation() { return animation; }
    public void attachDamageModifier(ValueModifier modifier) { attached.add(modifier); damageModifier.attach(modifier); }
    public ValueModifier getDamageModifier() { return damageModifier; }
}
