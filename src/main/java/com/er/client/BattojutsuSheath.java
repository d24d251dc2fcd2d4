package com.er.client;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.item.EpicFightItems;

/**
 * Client-side helper for showing an uchigatana sheath while a battojutsu
 * animation is playing.
 *
 * <p>Detection is on the corresponding Epic Fight animation accessors
 * ({@code Animations.BATTOJUTSU} / {@code BATTOJUTSU_DASH}) via the
 * entity's animator.
 */
public final class BattojutsuSheath {

    /**
     * Created on the first call rather than at class load, then shared by every caller. Callers
     * must not modify the returned stack.
     */
    private static ItemStack sheath;

    private BattojutsuSheath() {}

    /** Lazily created, shared sheath stack. */
    public static ItemStack stack() {
        if (sheath == null) {
            sheath = new ItemStack(EpicFightItems.UCHIGATANA_SHEATH.get());
        }
        return sheath;
    }

    /**
     * True while either battojutsu animation is playing on this patch.
     */
    public static boolean shouldShowSheath(LivingEntityPatch<?> patch) {
        return playing(patch, Animations.BATTOJUTSU)
                || playing(patch, Animations.BATTOJUTSU_DASH);
    }

    /**
     * True if the animator has a player for the given animation and that
     * player has not reached its end.
     */
    private static boolean playing(LivingEntityPatch<?> patch,
                                   AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor) {
        Optional<AnimationPlayer> slot = patch.getAnimator().getPlayer(accessor);
        // A null Optional and an empty one are both treated as "not playing".
        AnimationPlayer player = slot == null ? null : slot.orElse(null);
        // A player that has reached its end but is still held by the animator counts as not
        // playing, so the sheath disappears once the animation finishes.
        return player != null && !player.isEnd();
    }
}
