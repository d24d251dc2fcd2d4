/*
 * Defines twelve weapon properties, each pairing a string id, a reagent item, a packed color int,
 * flat weapon damage and stamina bonuses, and an optional status buildup type with its amount. Two
 * static lookups find a property either by id or by reagent item, each through a linear scan of
 * values() that returns null when nothing matches.
 */
package com.er.weapon;

import com.er.status.StatusType;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public enum WeaponProperty {
    /**
     * Of these first six, SIMPLE adds 2.0 flat damage, SHARP, RAW and REFINED add 1.0, and only
     * REFINED adds 4.0 stamina; none sets a buildup type, so their buildupAmount of 0 is never
     * applied.
     */
    SIMPLE("simple",  () -> Items.f_42416_, 0xC8C8C8, 2.0F,  0f, null,                  0f),
    SHARP("sharp",    () -> Items.f_42417_,  0xFFE066,  1.0F, 0f,  null,                  0f),
    RAW("raw",        () -> Items.f_42418_,      0x8A7A70,  1.0F, 0f,  null,                   0f),
    REFINED("refined",() -> Items.f_42415_,      0x5BE0D0,  1.0F, 4.0F, null,                     0f),
    HOLY("holy",      () -> Items.f_42686_,       0xFFF3B0,  0f, 0f,  null,                0f),
    MAGIC("magic",    () -> Items.f_151049_,     0xC77DFF, 0f,  0f,  null,              0f),

    /**
     * FROSTY through FIERY each add 4 buildup of their own StatusType per hit; OCCULT has no
     * buildup and is instead handled by the hit and damage events.
     */
    FROSTY("frosty",      () -> Items.f_42363_, 0x5AB6E6, 0f, 0f, StatusType.FROSTBITE, 4f),
    BLOODY("bloody",      () -> Items.f_42588_,     0xB01030, 0f, 0f,  StatusType.BLEEDING,     4f),
    POISONOUS("poisonous",() -> Items.f_42029_,  0x59C24A, 0f, 0f, StatusType.POISON,     4f),
    DARK("dark",          () -> Items.f_42679_,    0x9A55C9, 0f, 0f, StatusType.DARK,         4f),
    FIERY("fiery",        () -> Items.f_42593_,         0xFF7A1A, 0f, 0f,  StatusType.FIRE,            4f),
    OCCULT("occult",      () -> Items.f_42583_,    0x8A9A5B, 0f,  0f,  null,                     0f);

    private final String id;
    /**
     * A Supplier, so the Items constant is read only when reagent() is called, not while the enum
     * initializes.
     */
    private final Supplier<Item> reagent;
    private final int color;
    private final float flatWeaponDamage;
    private final float staminaBonus;
    /**
     * Null means no buildup; callers check for null before adding buildup.
     */
    private final StatusType buildupType;
    private final float buildupAmount;

    WeaponProperty(String id, Supplier<Item> reagent, int color,
                   float flatWeaponDamage, float staminaBonus,
                   StatusType buildupType, float buildupAmount) {
        this.id = id;
        this.reagent = reagent;
        this.color = color;
        this.flatWeaponDamage = flatWeaponDamage;
        this.staminaBonus = staminaBonus;
        this.buildupType = buildupType;
        this.buildupAmount = buildupAmount;
    }

    public String id() { return id; }
    /**
     * Calls the supplier on every use.
     */
    public Item reagent() { return reagent.get(); }
    public int color() { return color; }
    public float flatWeaponDamage() { return flatWeaponDamage; }
    public float staminaBonus() { return staminaBonus; }
    public StatusType buildupType() { return buildupType; }
    public float buildupAmount() { return buildupAmount; }

    /**
     * A null or unknown id yields null, because equals is false for every entry.
     */
    public static WeaponProperty byId(String id) {
        for (WeaponProperty p : values()) if (p.id.equals(id)) return p;
        return null;
    }
    /**
     * Compares by reference, so the first declared property whose reagent is this exact Item wins;
     * null or an unmatched item yields null.
     */
    public static WeaponProperty byReagent(Item item) {
        for (WeaponProperty p : values()) if (p.reagent() == item) return p;
        return null;
    }
}
