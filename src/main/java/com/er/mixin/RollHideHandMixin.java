package com.er.mixin;

import net.minecraft.util.Mth;
import net.minecraftforge.client.event.RenderHandEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.types.DodgeAnimation;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.animation.ClientAnimator;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;

@Mixin(targets = "yesman.epicfight.client.events.engine.RenderEngine$Events")
public class RollHideHandMixin {
    /** Elapsed-time window of a dodge animation during which the first-person hand is hidden. */
    private static final float ER_HIDE_START = 0.10F;
    /**
     * Both bounds are inclusive and compared against the dodge animation's elapsed time. They must
     * stay ordered, start below end, or the hand is never hidden.
     */
    private static final float ER_HIDE_END   = 0.75F;

    /** Cancels the hand render event (and Epic Fight's handler) inside the roll's hide window. */
    @Inject(method = "renderHand", at = @At("HEAD"), cancellable = true, remap = false)
    private static void er_animations$hideHandDuringRoll(RenderHandEvent event, CallbackInfo ci) {
        if (er_animations$rollHidesModel(event.getPartialTick())) {
            // Both are needed. Cancelling the event stops the normal hand render, and cancelling
            // the callback skips Epic Fight's own handler.
            event.setCanceled(true);
            ci.cancel();
        }
    }

    /** True while the local player plays a dodge animation and its elapsed time is inside the hide window. */
    private static boolean er_animations$rollHidesModel(float pt) {
        LocalPlayerPatch patch = ClientEngine.getInstance().getPlayerPatch();
        if (patch == null) return false;
        ClientAnimator animator = patch.getClientAnimator();
        if (animator == null) return false;
        // Only the base layer's player is read, so a dodge on another layer never hides the hand.
        AnimationPlayer player = animator.baseLayer.animationPlayer;
        AssetAccessor<? extends DynamicAnimation> anim = player.getAnimation();
        if (anim == null || !(anim.get() instanceof DodgeAnimation)) return false;
        // The elapsed time is blended with the partial tick, so the hide edges follow render
        // frames rather than whole ticks.
        float elapsed = Mth.m_14179_(pt, player.getPrevElapsedTime(), player.getElapsedTime());
        return elapsed >= ER_HIDE_START && elapsed <= ER_HIDE_END;
    }
}
