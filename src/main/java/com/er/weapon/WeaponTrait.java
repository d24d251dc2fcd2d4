/*
 * Lists two weapon traits, CUTTING and HEAVY, each carrying an id, a packed color int, flat damage
 * and stamina modifiers, and an optional status buildup type with its amount.
 */
package com.er.weapon;

import com.er.status.StatusType;

public enum WeaponTrait {
    /**
     * CUTTING gives up 1.0 flat damage for 2.0 BLEEDING buildup per hit; HEAVY adds 1.0 damage at
     * a cost of 4.0 stamina and has no buildup.
     */
    CUTTING("cutting", 0xE8D8A0, -1.0f, 0f, StatusType.BLEEDING, 2.0f),
    HEAVY("heavy",     0xD8A88A,  1.0f, -4.0f, null,                  0f);
    private final String id;
    private final int color;
    private final float flatWeaponDamage;
    private final float staminaBonus;
    /**
     * Null means no buildup; onLivingHurt skips the trait when it is null.
     */
    private final StatusType buildupType;
    private final float buildupAmount;

    WeaponTrait(String id, int color, float flatWeaponDamage, float staminaBonus,
                StatusType buildupType, float buildupAmount) {
        this.id = id;
        this.color = color;
        this.flatWeaponDamage = flatWeaponDamage;
        this.staminaBonus = staminaBonus;
        this.buildupType = buildupType;
        this.buildupAmount = buildupAmount;
    }

    public String id() { return id; }
    public int color() { return color; }
    public float flatWeaponDamage() { return flatWeaponDamage; }
    public float staminaBonus() { return staminaBonus; }
    public StatusType buildupType() { return buildupType; }
    public float buildupAmount() { return buildupAmount; }
}
