package com.er.gameasset;

import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.Style;

/**
 * Custom styles added by ER:Animations. Base EpicFight styles are referenced
 * directly as {@code CapabilityItem.Styles.ONE_HAND} / {@code Styles.TWO_HAND}.
 */
public final class ERStyles implements Style {

    /** Both hands hold a weapon of the same category. */
    public static final ERStyles POWERSTANCE;

    private final String name;
    private final boolean canUseOffhand;
    /**
     * Set once from Style.ENUM_MANAGER in the constructor, so construction order decides the
     * value.
     */
    private final int ordinal;

    static {
        // Load the built-in styles first so they are assigned their ordinals before ours.
        CapabilityItem.Styles.values();
        // The only instance: the constructor is private and called only here, so this class takes
        // exactly one ordinal.
        POWERSTANCE = new ERStyles("er_animations:powerstance", true);
    }

    private ERStyles(String name, boolean canUseOffhand) {
        this.name = name;
        this.canUseOffhand = canUseOffhand;
        this.ordinal = Style.ENUM_MANAGER.assign(this);
    }

    @Override public int universalOrdinal() { return this.ordinal; }
    @Override public boolean canUseOffhand() { return this.canUseOffhand; }
    @Override public String toString() { return this.name; }
}
