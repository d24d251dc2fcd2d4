package com.er.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraftforge.client.event.ViewportEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yesman.epicfight.api.animation.types.DodgeAnimation;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.animation.ClientAnimator;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;

/**
 * Injects into the same Epic Fight event class as the hand-hiding and tooltip mixins.
 */
@Mixin(targets = "yesman.epicfight.client.events.engine.RenderEngine$Events")
public class RollCameraTiltMixin {
    /** Fraction of the roll-driven camera pitch and roll kept while rolling. */
    private static final float ER_ROLL_KEEP = 0.3F;

    /** The camera pitch recorded while not rolling; held during a roll. */
    private static float er_animations$frozenPitch = 0.0F;

    /** First person only: while rolling, dampen the roll's camera tilt and keep the pitch close to
     *  the pitch from before the roll. */
    @Inject(method = "cameraSetupEvent(Lnet/minecraftforge/client/event/ViewportEvent$ComputeCameraAngles;)V",
            at = @At("TAIL"), remap = false)
    private static void er_animations$dampenRollTilt(ViewportEvent.ComputeCameraAngles event, CallbackInfo ci) {
        Minecraft mc = Minecraft.m_91087_();
        // The pitch is not recorded in third person. If the view switches to first person during a
        // roll, the held pitch can be from an earlier frame.
        if (mc.f_91074_ == null || !mc.f_91066_.m_92176_().m_90612_()) return; // third-person: untouched
        float pt = (float) event.getPartialTick();

        if (!er_animations$isRolling()) {
            // Not rolling: keep recording the live pitch so the roll starts from it.
            er_animations$frozenPitch = mc.f_91074_.m_5686_(pt);
            return;
        }

        // Rolling: stay mostly at the pre-roll pitch and temper the roll's own tilt.
        event.setPitch(Mth.m_14179_(ER_ROLL_KEEP, er_animations$frozenPitch, event.getPitch()));
        // With ER_ROLL_KEEP at 0.3, a 20 degree roll tilt becomes 6 degrees.
        event.setRoll(event.getRoll() * ER_ROLL_KEEP);
    }

    /** True while the local player is playing a {@link DodgeAnimation}. */
    private static boolean er_animations$isRolling() {
        LocalPlayerPatch patch = ClientEngine.getInstance().getPlayerPatch();
        // A missing patch, animator or animation counts as not rolling, so the pitch keeps being
        // recorded.
        if (patch == null) return false;
        ClientAnimator animator = patch.getClientAnimator();
        if (animator == null) return false;
        // Only the base layer is checked; a dodge playing on another layer does not count as
        // rolling.
        AssetAccessor<? extends DynamicAnimation> anim = animator.baseLayer.animationPlayer.getAnimation();
        return anim != null && anim.get() instanceof DodgeAnimation;
    }
}
