package com.er.weapon;

/**
 * Marks items that can carry a {@link WeaponProperty} — the regular property weapons and
 * the property skins. Acts as the smithing-recipe gate.
 */
public interface PropertyWeapon {
    /**
     * The property this item is, or null for a base whose property is read from NBT.
     * Property skins return their fixed property; regular property weapons default to
     * null.
     */
    default WeaponProperty fixedProperty() { return null; }
}
