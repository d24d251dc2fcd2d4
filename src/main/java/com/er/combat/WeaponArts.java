package com.er.combat;

import com.er.gameasset.WeaponArtAnimations;
import com.er.item.GreatswordItem;
import com.er.item.KatanaItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/**
 * Weapon Arts, chosen per weapon:
 *
 *   - Greatsword → stomp (brace, then follow-up attack; see {@link StompTracker}).
 *   - Katana     → battojutsu.
 *
 * Each art plays its Epic Fight animation and costs a little stamina.
 */
public final class WeaponArts {
    private WeaponArts() {}

    public enum Art { STOMP, BATTOJUTSU }

    /** Map a held item to its weapon art, or {@code null} for weapons without one (katana + greatsword only). */
    public static Art artFor(ItemStack stack) {
        // An empty stack has no art.
        if (stack.m_41619_()) return null;
        if (stack.m_41720_() instanceof GreatswordItem) return Art.STOMP;
        if (stack.m_41720_() instanceof KatanaItem) return Art.BATTOJUTSU;
        return null;
    }

    /**
     * Server-side weapon art press. {@code followUp} marks a press meant only as the stomp
     * follow-up.
     */
    public static void press(ServerPlayer player, boolean followUp) {
        var patch = EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class);
        if (patch == null) return;
        if (patch.getPlayerMode() != PlayerPatch.PlayerMode.EPICFIGHT) return;

        Art art = artFor(player.m_21205_());
        if (art == null) return;
        if (player.m_5833_()) return;
        if (!patch.getEntityState().canUseSkill()) return;

        switch (art) {
            // followUp is passed through unchanged; StompArt decides what it means.
            case STOMP  -> StompArt.press(patch, player, followUp);
            case BATTOJUTSU -> {
                // Battojutsu has no follow-up.
                if (followUp) return;
                BattojutsuArt.press(patch, player);
            }
            default -> {}
        }
    }

    // ── Battojutsu ─────────────────────────────────────────────────────────────────────────

    static final class BattojutsuArt {
        private static final float STAMINA_COST = 3f;

        private BattojutsuArt() {}

        static void press(ServerPlayerPatch patch, ServerPlayer player) {
            // The check uses the base cost, but the modified cost is deducted and clamped at zero,
            // so stamina never goes negative.
            if (!patch.hasStamina(STAMINA_COST)) return;
            patch.playAnimationSynchronized(
                    player.m_20142_() ? Animations.BATTOJUTSU_DASH : Animations.BATTOJUTSU, 0f);
            float staminaConsume = patch.getModifiedStaminaConsume(STAMINA_COST);
            patch.setStamina(Math.max(0f, patch.getStamina() - staminaConsume));
        }
    }

    // ── Stomp ──────────────────────────────────────────────────────────────────────────────

    static final class StompArt {
        private static final float STAMINA_COST = 2f;

        private StompArt() {}

        static void press(ServerPlayerPatch patch, ServerPlayer player, boolean followUp) {
            // While the follow-up window is open any press fires the stomp attack; a follow-up-only
            // press does nothing outside the window.
            boolean windowOpen = StompTracker.canFollowUp(player);
            // A follow-up-only press outside the window returns before any stamina check or cost.
            if (followUp && !windowOpen) return;
            // Stamina is checked before the window is closed, so a press without stamina leaves
            // the follow-up window open.
            if (!patch.hasStamina(STAMINA_COST)) return;
            if (windowOpen) {
                // The window is closed before playing, so the stomp attack fires at most once per
                // window.
                StompTracker.closeFollowUp(player);
                patch.playAnimationSynchronized(WeaponArtAnimations.STOMP_ATTACK, 0f);
            } else {
                // Initial brace requires ground; an airborne press is a no-op.
                if (!player.m_20096_()) return;
                patch.playAnimationSynchronized(WeaponArtAnimations.STOMP_BRACE, 0f);
            }
            // Both branches reach this point, so the attack and the brace cost the same.
            float staminaConsume = patch.getModifiedStaminaConsume(STAMINA_COST);
            patch.setStamina(Math.max(0f, patch.getStamina() - staminaConsume));
        }

    }
}
