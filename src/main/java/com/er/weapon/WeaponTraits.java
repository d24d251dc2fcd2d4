/*
 * Assigns weapon traits to specific items through a map built on first lookup. get resolves a
 * stack's item directly and, if it is not listed, retries once with the base item from
 * ERItems.baseOf.
 */
package com.er.weapon;

import com.er.registry.ERItems;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class WeaponTraits {
    /**
     * Null until the first map() call, after which it is never replaced.
     */
    private static Map<Item, WeaponTrait> map;

    private WeaponTraits() {}

    /**
     * Synchronized so concurrent first calls cannot build it twice; the map is filled in a local
     * and published only once complete.
     */
    private static synchronized Map<Item, WeaponTrait> map() {
        if (map == null) {
            Map<Item, WeaponTrait> m = new HashMap<>();
            m.put(ERItems.FORKED_GREATSWORD.get(), WeaponTrait.CUTTING);
            m.put(ERItems.FLAMBERGE.get(), WeaponTrait.CUTTING);
            m.put(ERItems.UCHIGATANA.get(), WeaponTrait.CUTTING);
            m.put(ERItems.EXECUTIONERS_GREATSWORD.get(), WeaponTrait.HEAVY);
            m.put(ERItems.GARGOYLES_GREATSWORD.get(), WeaponTrait.HEAVY);
            m.put(ERItems.DARK_MOON_GREATSWORD.get(), WeaponTrait.HEAVY);
            m.put(ERItems.GOLDEN_ORDER_GREATSWORD.get(), WeaponTrait.HEAVY);
            m.put(ERItems.GREATSWORD_OF_SOLITUDE.get(), WeaponTrait.HEAVY);
            m.put(ERItems.ORDOVISS_GREATSWORD.get(), WeaponTrait.HEAVY);
            map = m;
        }
        return map;
    }

    public static WeaponTrait get(ItemStack stack) {
        // A null stack or one for which m_41619_() is true has no trait.
        if (stack == null || stack.m_41619_()) return null;
        Item item = stack.m_41720_();
        WeaponTrait direct = map().get(item);
        if (direct != null) return direct;
        // The fallback goes only one level: the base item's own base is not checked, and a null
        // base yields null.
        Item base = ERItems.baseOf(item);
        return base == null ? null : map().get(base);
    }
}
