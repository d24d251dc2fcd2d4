/*
 * Greatsword whose weapon property is bound to the item at construction and reported by
 * fixedProperty for every stack.
 */
package com.er.item;

import com.er.weapon.WeaponProperty;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

/**
 * 固定属性的大剑：fixedProperty() 始终返回构造时给定的属性。
 */
public class SkinnedGreatswordItem extends PropertyGreatswordItem {

    /**
     * Set once in the constructor; it is null if null was passed in.
     */
    private final WeaponProperty property;

    public SkinnedGreatswordItem(Tier tier, int attackDamageBased, float attackSpeedBased,
                                 Item.Properties properties, WeaponProperty property) {
        super(tier, attackDamageBased, attackSpeedBased, properties);
        this.property = property;
    }

    @Override
    public WeaponProperty fixedProperty() {
        return property;
    }
}
