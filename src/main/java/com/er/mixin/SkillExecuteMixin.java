/*
 * Resets a player's heavy chain at the start of every server-side skill execution, except when the
 * executing skill is the greatsword heavy skill itself.
 */
package com.er.mixin;

import com.er.combat.HeavyChainTracker;
import com.er.skill.GreatswordHeavySkill;

import net.minecraft.network.FriendlyByteBuf;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/**
 * Resets the {@link HeavyChainTracker} whenever any skill other than {@code GreatswordHeavySkill}
 * is executed on the server.
 */
@Mixin(Skill.class)
public class SkillExecuteMixin {

    @Inject(method = "executeOnServer", at = @At("HEAD"), remap = false)
    private void er_animations$resetHeavyChainOnAnySkill(SkillContainer container, FriendlyByteBuf args,
            CallbackInfo ci) {
        // The cast to Object is needed because the mixin class is not declared as a Skill subtype,
        // while at runtime this is the Skill instance.
        if ((Object) this instanceof GreatswordHeavySkill) return;
        ServerPlayerPatch executor = container.getServerExecutor();
        if (executor == null) return;
        HeavyChainTracker.reset(executor.getOriginal().m_20148_());
    }
}
