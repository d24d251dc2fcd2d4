// Stand-in for Forge's ForgeTier: a Tier made of the given values.
package net.minecraftforge.common;

import java.util.function.Supplier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public class ForgeTier implements Tier {
    private final int level, uses, enchantmentValue;
    private final float speed, attackDamageBonus;
    private final Supplier<Ingredient> repairIngredient;
    /**
     * The block tag is dropped here, whereas Forge's ForgeTier keeps it and returns it from
     * getTag.
     */
    public ForgeTier(int level, int uses, float speed, float attackDamageBonus, int enchantmentValue, TagKey<Block> tag, Supplier<Ingredient> repairIngredient) {
        this.level = level; this.uses = uses; this.speed = speed; this.attackDamageBonus = attackDamageBonus;
        this.enchantmentValue = enchantmentValue; this.repairIngredient = repairIngredient;
    }
    public int m_6609_() { return uses; }                  // getUses
    public float m_6624_() { return speed; }               // getSpeed
    public float m_6631_() { return attackDamageBonus; }   // getAttackDamageBonus
    public int m_6604_() { return level; }                 // getLevel
    public int m_6601_() { return enchantmentValue; }      // getEnchantmentValue
    public Ingredient m_6282_() { return repairIngredient.get(); } // getRepairIngredient
}
