/*
 * Gives a greatsword item main-hand modifiers for its stack's weapon property (flat damage and
 * stamina) and weapon trait (stamina). The tooltip names and describes the property. Modifiers are
 * built as in the katana item: the parent's entries come first, and each non-zero bonus is added
 * as an ADDITION modifier under its own fixed UUID. When all three bonuses are zero, the parent's
 * map is returned unchanged. The tooltip shows the property rather than the trait, followed by a
 * gray description line.
 */
package com.er.item;

import com.er.weapon.PropertyWeapon;
import com.er.weapon.WeaponProperties;
import com.er.weapon.WeaponProperty;
import com.er.weapon.WeaponTrait;
import com.er.weapon.WeaponTraits;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import yesman.epicfight.world.entity.ai.attribute.EpicFightAttributes;

/**
 * 武器特性 - 大剑物品类。
 * 主手时应用属性的攻击力、耐力加成以及特性的耐力加成。
 */
public class PropertyGreatswordItem extends GreatswordItem implements PropertyWeapon {

    /** 属性的 ATTACK_DAMAGE modifier UUID。 */
    private static final UUID PROP_DMG_UUID     = UUID.fromString("a1b2c3d4-0001-4000-8000-000000000001");
    /** 属性的 stamina 加成（EpicFight MAX_STAMINA）。 */
    private static final UUID PROP_STAMINA_UUID = UUID.fromString("a1b2c3d4-0002-4000-8000-000000000002");
    /** 特性的 stamina 加成。 */
    private static final UUID TRAIT_STAMINA_UUID= UUID.fromString("a1b2c3d4-0004-4000-8000-000000000004");

    /**
     * Passes everything to the greatsword parent; no property is stored here, so the bonuses come
     * only from what the stack reports.
     */
    public PropertyGreatswordItem(Tier tier, int attackDamageBased, float attackSpeedBased, Item.Properties properties) {
        super(tier, attackDamageBased, attackSpeedBased, properties);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> base = super.getAttributeModifiers(slot, stack);
        // Only the main hand gets the extra modifiers.
        if (slot != EquipmentSlot.MAINHAND) return base;

        WeaponProperty prop = WeaponProperties.get(stack);
        WeaponTrait    trt  = WeaponTraits.get(stack);
        // A null property or trait reads as zero. Example: a stack with property damage 0,
        // property stamina 5 and no trait gains just one +5 stamina modifier.
        float dmg     = (prop == null) ? 0F : prop.flatWeaponDamage();
        float propSta = (prop == null) ? 0F : prop.staminaBonus();
        float trtSta  = (trt  == null) ? 0F : trt.staminaBonus();

        // When all three bonuses are zero, the parent's map is reused without copying.
        if (dmg == 0F && propSta == 0F && trtSta == 0F) return base;
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.putAll(base);
        if (dmg != 0F) {
            builder.put(Attributes.f_22281_, new AttributeModifier(
                    PROP_DMG_UUID, "er_property_dmg", dmg, AttributeModifier.Operation.ADDITION));
        }
        if (propSta != 0F) {
            builder.put(EpicFightAttributes.MAX_STAMINA.get(), new AttributeModifier(
                    PROP_STAMINA_UUID, "er_property_stamina", propSta, AttributeModifier.Operation.ADDITION));
        }
        // This entry and the property-stamina entry share one attribute key but carry distinct
        // UUIDs, so both stay in the multimap and both amounts add.
        if (trtSta != 0F) {
            builder.put(EpicFightAttributes.MAX_STAMINA.get(), new AttributeModifier(
                    TRAIT_STAMINA_UUID, "er_trait_stamina", trtSta, AttributeModifier.Operation.ADDITION));
        }
        return builder.build();
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // After the parent's lines, a stack with a property gets its name line in prop.color() and
        // then a gray ".desc" line; the trait is not listed here.
        super.m_7373_(stack, level, tooltip, flag);
        WeaponProperty prop = WeaponProperties.get(stack);
        if (prop != null) {
            String path = prop.id();
            tooltip.add(Component.m_237115_("weapon_property.er_animations." + path)
                    .m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(prop.color()))));
            tooltip.add(Component.m_237115_("weapon_property.er_animations." + path + ".desc")
                    .m_130940_(ChatFormatting.GRAY));
        }
    }
}
