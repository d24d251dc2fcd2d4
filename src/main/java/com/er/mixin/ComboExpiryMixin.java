package com.er.mixin;

import com.er.combat.ComboEntryTracker;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yesman.epicfight.skill.BasicAttack;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/**
 * Skips {@code BasicAttack.updateContainer} on the server while {@link ComboEntryTracker} says the
 * combo entry armed at a dodge should still be held, so the combo progress is not discarded and a
 * quick follow-up attack continues the combo instead of restarting it.
 */
@Mixin(value = BasicAttack.class, remap = false)
public class ComboExpiryMixin {
    @Inject(method = "updateContainer", at = @At("HEAD"), cancellable = true)
    private void er_animations$holdForcedComboEntry(SkillContainer container, CallbackInfo ci) {
        PlayerPatch<?> executor = container.getExecutor();
        // Runs on the server only; the client keeps Epic Fight's normal update.
        if (executor == null || executor.isLogicalClient()) return;
        Player player = executor.getOriginal();
        // Whether the entity state allows a basic attack goes to the tracker along with the
        // current game time.
        boolean onBasicLayer = executor.getEntityState().canBasicAttack();
        if (ComboEntryTracker.shouldHold(
                player.m_20148_(), player.m_9236_().m_46467_(), onBasicLayer)) {
            // Cancelling at HEAD skips the whole container update for this tick, not just the
            // combo reset.
            ci.cancel();
        }
    }
}
