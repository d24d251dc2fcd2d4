package com.er.weapon;

import com.er.entity.SlashPalette;
import com.er.status.StatusType;

/**
 * Unique powers carried by unique greatswords: bonus damage and poise, optional status
 * buildup, and an optional slash projectile palette.
 */
public enum UniquePower {
    /**
     * Columns: id, RGB color, flat damage, poise bonus, buildup status, buildup amount, slash
     * palette.
     */
    SOLITUDE("solitude", 0xBFC7D6, 3.0f, 0.0f, null, 0.0f, null),
    CRUCIBLE("crucible", 0xD8B070, 1.0f, 20.0f, null, 0.0f, null),
    /** Applies FROSTBITE buildup on hit. */
    DARK_MOON("dark_moon", 0xA8D6FF, 0.0f, 0.0f, StatusType.FROSTBITE, 2.0f, SlashPalette.MOONLIGHT),
    /**
     * Shares the HOLY slash palette with holy property weapons.
     */
    GOLDEN_ORDER("golden_order", 0xFFD66E, 1.0f, 0.0f, null, 0.0f, SlashPalette.HOLY);

    /**
     * Every field is final and set once by the constructor.
     */
    private final String id;
    /** RGB 0xRRGGBB. */
    private final int color;
    /** Flat weapon damage bonus. */
    private final float flatWeaponDamage;
    /** Per-hit poise bonus. */
    private final float poiseBonus;
    /** Status meter to build up on hit, or {@code null} for none. */
    private final StatusType buildupType;
    /** Meter amount applied per hit when {@link #buildupType} is non-null. */
    private final float buildupAmount;
    /** Slash projectile palette, or {@code null} if the power fires no slash. */
    private final SlashPalette projectile;

    UniquePower(String id, int color, float flatWeaponDamage, float poiseBonus,
                StatusType buildupType, float buildupAmount, SlashPalette projectile) {
        this.id = id;
        this.color = color;
        this.flatWeaponDamage = flatWeaponDamage;
        this.poiseBonus = poiseBonus;
        this.buildupType = buildupType;
        this.buildupAmount = buildupAmount;
        this.projectile = projectile;
    }

    /** Lowercase id of this power. */
    public String id() { return id; }

    public int color() { return color; }

    public float flatWeaponDamage() { return flatWeaponDamage; }

    public float poiseBonus() { return poiseBonus; }

    public StatusType buildupType() { return buildupType; }

    public float buildupAmount() { return buildupAmount; }

    public SlashPalette projectile() { return projectile; }
}
