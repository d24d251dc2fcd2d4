// Stand-in for the Poise add-on's PoiseAttackMultipliers: poise multipliers kept per animation id.
package com.epicfightaddon.api;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class PoiseAttackMultipliers {
    public static final Map<ResourceLocation, Double> MULTIPLIERS = new HashMap<>();
    public static void registerMultiplier(ResourceLocation animation, double multiplier) { MULTIPLIERS.put(animation, multiplier); }
    public static double getMultiplier(ResourceLocation animation) { return MULTIPLIERS.getOrDefault(animation, 1.0D); }
}
