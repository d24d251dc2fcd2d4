package com.er.weapon;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Per-stack read/write helpers for the {@link WeaponProperty} NBT tag.
 */
public final class WeaponProperties {
    private static final String TAG = "er_property";

    private WeaponProperties() {}

    /** Returns the weapon's property, or null if the stack isn't a property weapon at all.
     *  A fixed-property item (property skin) returns its fixed property regardless
     *  of NBT; other property weapons read the stored NBT, defaulting to SIMPLE when
     *  untagged or unknown. */
    public static WeaponProperty get(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return null;
        if (!(stack.m_41720_() instanceof PropertyWeapon pw)) return null;
        WeaponProperty fixed = pw.fixedProperty();
        // A fixed property wins over any stored tag.
        if (fixed != null) return fixed;  // property skin — fixed property
        CompoundTag tag = stack.m_41783_();
        // A property weapon never yields null here; a missing tag reads as SIMPLE.
        if (tag == null || !tag.m_128441_(TAG)) return WeaponProperty.SIMPLE;
        WeaponProperty p = WeaponProperty.byId(tag.m_128461_(TAG));
        // An unrecognised stored id also falls back to SIMPLE instead of null.
        return p == null ? WeaponProperty.SIMPLE : p;
    }

    /** Write the property onto the stack's NBT; null removes the tag. */
    public static void set(ItemStack stack, WeaponProperty property) {
        if (property == null) {
            // Only the key is removed; a stack without NBT is left as it is.
            if (stack.m_41782_()) stack.m_41783_().m_128473_(TAG);
            return;
        }
        // Stores the id string, which get() turns back into a property through byId.
        stack.m_41784_().m_128359_(TAG, property.id());
    }

    public static boolean isPropertyWeapon(Item item) {
        // Same test that gates the smithing base slot.
        return item instanceof PropertyWeapon;
    }
}
