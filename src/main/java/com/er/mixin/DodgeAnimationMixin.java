package com.er.mixin;

import com.er.combat.ComboEntryTracker;
import com.er.combat.SneakAttackTracker;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yesman.epicfight.api.animation.types.DodgeAnimation;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * When a player's dodge animation begins, stamps the dodge start for the post-dodge sneak attack
 * and arms the combo entry hold. {@code begin} runs on both sides, so this is done on the server only.
 */
@Mixin(DodgeAnimation.class)
public class DodgeAnimationMixin {
    /**
     * TAIL, so the stamps are taken after the dodge animation's own begin logic has run.
     */
    @Inject(method = "begin(Lyesman/epicfight/world/capabilities/entitypatch/LivingEntityPatch;)V",
            at = @At("TAIL"), remap = false)
    private void er_animations$stampDodgeStart(LivingEntityPatch<?> entitypatch, CallbackInfo ci) {
        if (entitypatch.isLogicalClient()) return; // server only
        if (entitypatch.getOriginal() instanceof Player player) {
            // Both trackers get the same timestamp, so the post-dodge sneak window and the combo
            // hold start on the same tick.
            long now = player.m_9236_().m_46467_();
            SneakAttackTracker.markDodgeStart(player.m_20148_(), now);
            // Hold the follow-up combo entry from this dodge on.
            ComboEntryTracker.arm(player.m_20148_(), now);
        }
    }
}
