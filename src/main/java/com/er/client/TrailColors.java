/*
 * Turns an item stack into an RGB float triple for weapon trails. of falls back to NEUTRAL for a
 * null stack or one where m_41619_ is true. colorOf reads a packed colour from the item's power or
 * weapon property and returns null when neither applies. normalise then rescales and lightens that
 * colour.
 */
package com.er.client;

import com.er.item.LegendaryGreatswordItem;
import com.er.weapon.UniquePower;
import com.er.weapon.WeaponProperties;
import com.er.weapon.WeaponProperty;

import net.minecraft.world.item.ItemStack;

public final class TrailColors {
    private TrailColors() {}

    public static final float[] NEUTRAL = {0.7f, 0.7f, 0.7f};

    private static final float WHITEN = 0.30f;

    private static final float LEVEL = 0.78f;

    public static float[] of(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return NEUTRAL;
        Integer packed = colorOf(stack);
        // A null from colorOf covers other items, a missing power and a missing property alike.
        if (packed == null) return NEUTRAL;
        return normalise(packed);
    }

    private static Integer colorOf(ItemStack stack) {
        if (stack.m_41720_() instanceof LegendaryGreatswordItem legendary) {
            UniquePower power = legendary.power();
            return power == null ? null : power.color();
        }
        if (WeaponProperties.isPropertyWeapon(stack.m_41720_())) {
            WeaponProperty property = WeaponProperties.get(stack);
            return property == null ? null : property.color();
        }
        return null;
    }

    // Scales the brightest channel to LEVEL, then blends toward white
    private static float[] normalise(int packed) {
        float r = ((packed >> 16) & 0xFF) / 255f;
        float g = ((packed >> 8) & 0xFF) / 255f;
        float b = (packed & 0xFF) / 255f;

        float max = Math.max(r, Math.max(g, b));
        // A near-black colour returns NEUTRAL, which also avoids dividing by a max close to zero.
        if (max < 0.001f) return NEUTRAL;
        // For 0xFF0000, r = 1 and k = 0.78, which gives 0.78*0.7 + 0.78*0.3 = 0.78 for red and
        // 0.234 for green and blue.
        float k = LEVEL / max;
        return new float[] {
                mix(r * k, LEVEL),
                mix(g * k, LEVEL),
                mix(b * k, LEVEL)
        };
    }

    private static float mix(float channel, float white) {
        return Math.min(1f, channel * (1f - WHITEN) + white * WHITEN);
    }
}
