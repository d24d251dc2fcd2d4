// Stand-in for Epic Fight's CapabilityItem: what Epic Fight knows about an item (EMPTY for plain items).
package yesman.epicfight.world.capabilities.item;

import java.util.List;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class CapabilityItem {
    public static final CapabilityItem EMPTY = new CapabilityItem(new Builder());
    protected final WeaponCategory weaponCategory;

    protected CapabilityItem(Builder builder) { this.weaponCategory = builder.category; }

    public WeaponCategory getWeaponCategory() { return weaponCategory; }
    public Style getStyle(LivingEntityPatch<?> entitypatch) { return Styles.ONE_HAND; }
    public List<AnimationAccessor<? extends AttackAnimation>> getAutoAttackMotion(PlayerPatch<?> playerpatch) { return List.of(); }
    public Skill getInnateSkill(PlayerPatch<?> playerpatch, ItemStack itemstack) { return null; }
    public Map<LivingMotions, AssetAccessor<? extends StaticAnimation>> getLivingMotionModifier(LivingEntityPatch<?> entitypatch, InteractionHand hand) { return Map.of(); }

    public static class Builder {
        protected WeaponCategory category = WeaponCategories.NOT_WEAPON;
        public CapabilityItem build() { return new CapabilityItem(this); }
    }

    public enum Styles implements Style {
        /**
         * This stub has only three styles, while Epic Fight's Styles also include others such as
         * SHEATH and OCHS.
         */
        COMMON(true), ONE_HAND(true), TWO_HAND(false);
        private final boolean canUseOffhand;
        private final int universalOrdinal;
        Styles(boolean canUseOffhand) { this.canUseOffhand = canUseOffhand; this.universalOrdinal = Style.ENUM_MANAGER.assign(this); }
        public int universalOrdinal() { return universalOrdinal; }
        public boolean canUseOffhand() { return canUseOffhand; }
    }

    public enum WeaponCategories implements WeaponCategory {
        /**
         * This stub has only these categories, while Epic Fight also has others such as AXE, SPEAR
         * and DAGGER.
         */
        NOT_WEAPON, FIST, SWORD, GREATSWORD, TACHI, UCHIGATANA, LONGSWORD;
        public int universalOrdinal() { return ordinal(); }
    }
}
