// Stand-in for Minecraft's Tier: only the members this mod and SwordItem use.
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

public interface Tier {
    float m_6631_(); // getAttackDamageBonus
    default int m_6609_() { return 0; } // getUses
    default float m_6624_() { return 0; } // getSpeed
    default int m_6604_() { return 0; } // getLevel
    default int m_6601_() { return 0; } // getEnchantmentValue
    default Ingredient m_6282_() { return Ingredient.f_43901_; } // getRepairIngredient
}
