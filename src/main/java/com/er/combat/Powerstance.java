package com.er.combat;

import net.minecraft.world.InteractionHand;

import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.WeaponCategory;

/**
 * Powerstance detection: whether an entity holds two weapons of the same category.
 */
public final class Powerstance {
    private Powerstance() {}

    /**
     * True if both hands are filled AND both items have the same weapon category.
     * Empty off-hand is NOT Powerstance.
     */
    public static boolean isDualWielding(LivingEntityPatch<?> patch) {
        if (patch == null) return false;
        // This runs before the capability lookups, so an empty off-hand returns false whatever
        // categories the capabilities report.
        if (patch.getOriginal().m_21206_().m_41619_()) return false;
        var main = patch.getHoldingItemCapability(InteractionHand.MAIN_HAND);
        var off  = patch.getHoldingItemCapability(InteractionHand.OFF_HAND);
        if (main == null || off == null) return false;
        // Any matching category passes here, not only those isPowerstanceCategory accepts; that
        // restriction is a separate check.
        return main.getWeaponCategory() == off.getWeaponCategory();
    }

    /**
     * True iff the given weapon category is one we allow Powerstance for: GREATSWORD or TACHI.
     */
    public static boolean isPowerstanceCategory(WeaponCategory category) {
        return category == CapabilityItem.WeaponCategories.GREATSWORD
                || category == CapabilityItem.WeaponCategories.TACHI;
    }
}
