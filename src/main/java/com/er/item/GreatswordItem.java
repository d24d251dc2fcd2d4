/*
 * Passes tier, damage, speed and properties straight to SwordItem and adds no behaviour of its
 * own, so it only marks greatswords as a type.
 */
package com.er.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * 大剑物品基类。属性大剑与传奇大剑都继承它；武器技按此类映射到踏地。
 */
public class GreatswordItem extends SwordItem {

    public GreatswordItem(Tier tier, int attackDamageBased, float attackSpeedBased, Item.Properties properties) {
        super(tier, attackDamageBased, attackSpeedBased, properties);
    }
}
