/*
 * Katana variant holding one weapon property per item, which fixedProperty returns whatever the
 * stack.
 */
package com.er.item;

import com.er.weapon.WeaponProperty;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

public class SkinnedKatanaItem extends KatanaItem {

    /**
     * Assigned once and never changed, so all stacks of this item share it.
     */
    private final WeaponProperty property;

    public SkinnedKatanaItem(Tier tier, int attackDamageBased, float attackSpeedBased,
                             Item.Properties properties, WeaponProperty property) {
        super(tier, attackDamageBased, attackSpeedBased, properties);
        this.property = property;
    }

    @Override
    public WeaponProperty fixedProperty() {
        return property;
    }
}
