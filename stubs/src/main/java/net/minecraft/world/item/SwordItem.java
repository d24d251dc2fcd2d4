// Stand-in for Minecraft's SwordItem: tier damage + bonus as main-hand attack damage, plus attack speed.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class SwordItem extends Item {
    private final Tier tier;
    private final float attackDamage;
    private final Multimap<Attribute, AttributeModifier> modifiers;
    public SwordItem(Tier tier, int attackDamageBased, float attackSpeed, Item.Properties properties) {
        // Unlike vanilla, which sets the item's durability from the tier's uses, the properties
        // pass through unchanged here.
        super(properties);
        this.tier = tier;
        this.attackDamage = attackDamageBased + tier.m_6631_();
        modifiers = ImmutableMultimap.of(
                Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", attackDamage, AttributeModifier.Operation.ADDITION),
                Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", attackSpeed, AttributeModifier.Operation.ADDITION));
    }
    public float m_43299_() { return attackDamage; }
    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? modifiers : super.m_7167_(slot);
    }
}
