package com.er.combat;

import com.er.gameasset.GreatswordAnimations;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

/**
 * Powerstance combat damage: while a Powerstance attack animation plays, an Epic Fight hit
 * deals 75% of the summed melee damage of both hands, scaled by the action's multiplier.
 */
public final class PowerstanceCombat {
    /** Share of each hand's melee damage. */
    private static final double PER_HAND = 0.75;
    private static final float HEAVY_MULT = 1.2f;

    private PowerstanceCombat() {}

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        DamageSource source = event.getSource();
        // Only Epic Fight hits are rescaled; other damage sources keep their amount.
        if (!(source instanceof EpicFightDamageSource)) return;
        if (!(source.m_7639_() instanceof Player player)) return;
        // Server-side only.
        if (player.m_9236_().f_46443_) return;

        var patch = EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class);
        if (patch == null) return;

        float mult = powerstanceMultiplier(patch);
        // Zero means no listed Powerstance animation is playing, and the event keeps its amount.
        if (mult <= 0f) return;

        double main = weaponMeleeDamage(player.m_21205_());
        double off  = weaponMeleeDamage(player.m_21206_());
        // This replaces whatever amount earlier handlers set. Example: modifiers summing 10 and 6
        // give 11 + 7 = 18, times 0.75 = 13.5, times 1.2 for a heavy = 16.2.
        event.setAmount((float) (mult * PER_HAND * (main + off)));
    }

    /**
     * Multiplier for the currently playing Powerstance action:
     *
     *   ps_air_heavy / ps_run_heavy → 1.2×
     *   ps_auto1 / ps_auto2 / ps_auto3 / ps_sneak_attack → 1.0×
     *   any other action → 0×
     */
    private static float powerstanceMultiplier(ServerPlayerPatch patch) {
        // Checks run in order and the first present animation wins. Heavies come first, so they
        // take precedence over the combo multiplier.
        var animator = patch.getAnimator();

        // Powerstance heavies: ×1.2.
        if (animator.getPlayer(GreatswordAnimations.PS_AIR_HEAVY).isPresent()) return HEAVY_MULT;
        if (animator.getPlayer(GreatswordAnimations.PS_RUN_HEAVY).isPresent()) return HEAVY_MULT;

        // Powerstance combo chain + sneak attack: ×1.0
        if (animator.getPlayer(GreatswordAnimations.PS_AUTO1).isPresent()) return 1.0f;
        if (animator.getPlayer(GreatswordAnimations.PS_AUTO2).isPresent()) return 1.0f;
        if (animator.getPlayer(GreatswordAnimations.PS_AUTO3).isPresent()) return 1.0f;
        if (animator.getPlayer(GreatswordAnimations.PS_SNEAK_ATTACK).isPresent()) return 1.0f;

        // Only GreatswordAnimations are checked, so katana Powerstance animations get 0 here and
        // keep the original amount.
        return 0f;
    }

    /** Melee damage of an item: 1.0 plus the sum of its main-hand attack-damage modifier amounts. */
    private static double weaponMeleeDamage(ItemStack stack) {
        double w = 1.0;
        // Both stacks are read with their MAINHAND-slot modifiers, so the off-hand weapon counts
        // as if held in the main hand. Each amount is added flat, whatever its operation.
        for (AttributeModifier m : stack.m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_)) {
            w += m.m_22218_();
        }
        return w;
    }
}
