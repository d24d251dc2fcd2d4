/*
 * Gives a sword item extra main-hand modifiers: flat damage and stamina from the stack's weapon
 * property, and stamina from its weapon trait. These are added on top of the parent's modifiers,
 * and the trait's name is appended to the tooltip. getAttributeModifiers copies the parent's map
 * into a new immutable multimap only when at least one bonus is non-zero. The bonuses come from
 * WeaponProperties.get and WeaponTraits.get for each stack, and the item keeps no per-stack state
 * of its own.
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

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import yesman.epicfight.world.entity.ai.attribute.EpicFightAttributes;

/**
 * 武器特性 - 刀的物品类。
 */
public class KatanaItem extends SwordItem implements PropertyWeapon {

    /**
     * Constant UUIDs give each kind of bonus the same modifier identity every time the map is
     * rebuilt.
     */
    private static final UUID PROP_DMG_UUID     = UUID.fromString("a1b2c3d4-0011-4000-8000-000000000011");
    private static final UUID PROP_STAMINA_UUID = UUID.fromString("a1b2c3d4-0012-4000-8000-000000000012");
    private static final UUID TRAIT_STAMINA_UUID= UUID.fromString("a1b2c3d4-0013-4000-8000-000000000013");

    /**
     * @param tier Tier（决定基础攻击力与耐久）
     * @param attackDamageBased 基础攻击加成
     * @param attackSpeedBased 攻击速度加成
     * @param properties 物品属性
     */
    public KatanaItem(Tier tier, int attackDamageBased, float attackSpeedBased, Item.Properties properties) {
        super(tier, attackDamageBased, attackSpeedBased, properties);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> base = super.getAttributeModifiers(slot, stack);
        // Any slot other than the main hand gets the parent's modifiers unchanged.
        if (slot != EquipmentSlot.MAINHAND) return base;

        WeaponProperty prop = WeaponProperties.get(stack);
        WeaponTrait    trt  = WeaponTraits.get(stack);
        // A missing property or trait counts as zero for each of its bonuses.
        float dmg     = (prop  == null) ? 0F : prop.flatWeaponDamage();
        float propSta = (prop  == null) ? 0F : prop.staminaBonus();
        float trtSta  = (trt   == null) ? 0F : trt.staminaBonus();

        // With nothing to add, the parent's map is returned as is and no copy is made.
        if (dmg == 0F && propSta == 0F && trtSta == 0F) return base;

        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // Example: property damage 3, property stamina 0 and trait stamina 2 give the parent's
        // entries plus a +3 damage modifier and a +2 stamina modifier, with no property-stamina
        // entry.
        builder.putAll(base);

        if (dmg != 0F) {
            builder.put(Attributes.f_22281_, new AttributeModifier(
                    PROP_DMG_UUID, "er_property_dmg", dmg, AttributeModifier.Operation.ADDITION));
        }
        if (propSta != 0F) {
            builder.put(EpicFightAttributes.MAX_STAMINA.get(), new AttributeModifier(
                    PROP_STAMINA_UUID, "er_property_stamina", propSta, AttributeModifier.Operation.ADDITION));
        }
        // Both stamina bonuses sit under the same attribute key with different UUIDs, so the
        // multimap keeps both and their ADDITION amounts add up.
        if (trtSta != 0F) {
            builder.put(EpicFightAttributes.MAX_STAMINA.get(), new AttributeModifier(
                    TRAIT_STAMINA_UUID, "er_trait_stamina", trtSta, AttributeModifier.Operation.ADDITION));
        }
        return builder.build();
    }

    @Override
    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) {
        // Returns false for every state, level, position and player.
        return false;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The parent's lines come first. A stack with a trait then gets one line built from the
        // key prefix plus the trait id, coloured by trt.color().
        super.m_7373_(stack, level, tooltip, flag);
        WeaponTrait trt = WeaponTraits.get(stack);
        if (trt != null) {
            String path = trt.id();
            tooltip.add(Component.m_237115_("weapon_trait.er_animations." + path)
                    .m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(trt.color()))));
        }
    }
}
