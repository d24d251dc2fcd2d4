/*
 * Extends the greatsword item with one power fixed at construction. In the main hand it adds that
 * power's flat damage and poise bonus as modifiers, and the tooltip gets two lines naming and
 * describing the power. The power is the same for every stack of the item rather than read from
 * the stack. A null power turns off both the modifiers and the tooltip additions.
 */
package com.er.item;

import com.er.weapon.UniquePower;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 武器能力 - 传奇大剑的物品类。
 * 在大剑基础上添加固有能力的攻击力与韧性加成及提示。
 */
public class LegendaryGreatswordItem extends GreatswordItem {

    private static final UUID POWER_DMG_UUID   = UUID.fromString("a1b2c3d4-0003-4000-8000-000000000003");
    private static final UUID POWER_POISE_UUID = UUID.fromString("a1b2c3d4-0004-4000-8000-000000000004");
    /**
     * The poise attribute is looked up by this registry id at call time instead of being
     * referenced directly.
     */
    private static final ResourceLocation POISE_ATTRIBUTE = new ResourceLocation("epicfight_poise", "poise");

    /**
     * May be null; each override below checks for that first.
     */
    private final UniquePower power;

    public LegendaryGreatswordItem(Tier tier, int attackDamageBased, float attackSpeedBased,
                                   Item.Properties properties, UniquePower power) {
        super(tier, attackDamageBased, attackSpeedBased, properties);
        this.power = power;
    }

    /** 该传奇大剑的固有能力。 */
    public UniquePower power() {
        return power;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> base = super.getAttributeModifiers(slot, stack);
        // Slots other than the main hand, or a missing power, get the parent's map untouched.
        if (slot != EquipmentSlot.MAINHAND || power == null) return base;

        // There is no all-zero shortcut here: with a power present, a fresh copy is built even if
        // both bonuses are zero. Example: damage 4 and poise 0 give the parent's entries plus one
        // +4 modifier.
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.putAll(base);

        if (power.flatWeaponDamage() != 0F) {
            builder.put(Attributes.f_22281_, new AttributeModifier(
                    POWER_DMG_UUID, "er_unique_dmg", power.flatWeaponDamage(),
                    AttributeModifier.Operation.ADDITION));
        }
        if (power.poiseBonus() != 0F) {
            Attribute poise = ForgeRegistries.ATTRIBUTES.getValue(POISE_ATTRIBUTE);
            // If the registry lookup yields null, only the poise modifier is dropped, and the
            // damage modifier added above stays.
            if (poise != null) {
                builder.put(poise, new AttributeModifier(
                        POWER_POISE_UUID, "er_unique_poise", power.poiseBonus(),
                        AttributeModifier.Operation.ADDITION));
            }
        }
        return builder.build();
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // With a power present, two lines follow the parent's: the power's name key in its colour,
        // then the same key plus ".desc" in gray.
        if (power == null) return;
        String path = power.id();
        tooltip.add(Component.m_237115_("unique_power.er_animations." + path)
                .m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(power.color()))));
        tooltip.add(Component.m_237115_("unique_power.er_animations." + path + ".desc")
                .m_130940_(ChatFormatting.GRAY));
    }
}
