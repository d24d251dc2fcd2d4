/*
 * Cancels Epic Fight's item tooltip handler at its start when the innate skill tooltip input is
 * physically held and the stack's innate skill returns no tooltip lines. It walks from the event's
 * entity to its local player patch, then to the stack's item capability, then to that capability's
 * innate skill. Any missing link returns early, so the original handler runs normally.
 */
package com.er.mixin;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yesman.epicfight.api.client.input.InputManager;
import yesman.epicfight.api.client.input.action.EpicFightInputAction;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

@Mixin(targets = "yesman.epicfight.client.events.engine.RenderEngine$Events")
public class InnateSkillTooltipMixin {
    /** Skips Epic Fight's tooltip handling when the item's innate skill has no tooltip lines. */
    @Inject(method = "itemTooltip(Lnet/minecraftforge/event/entity/player/ItemTooltipEvent;)V", at = @At("HEAD"), cancellable = true, remap = false)
    private static void er_animations$keepTooltipForSilentInnateSkill(ItemTooltipEvent event, CallbackInfo ci) {
        // Unless this input is held, nothing is checked and the handler runs unchanged.
        if (!InputManager.isActionPhysicallyActive(EpicFightInputAction.WEAPON_INNATE_SKILL_TOOLTIP)) return;

        Entity entity = event.getEntity();
        if (entity == null) return;

        // Entities without a LocalPlayerPatch fall through to the original handler.
        LocalPlayerPatch playerPatch = EpicFightCapabilities.getUnparameterizedEntityPatch(entity, LocalPlayerPatch.class).orElse(null);
        if (playerPatch == null) return;

        ItemStack itemStack = event.getItemStack();
        // With null as the fallback, items without an Epic Fight capability return here.
        CapabilityItem itemCapability = EpicFightCapabilities.getItemStackCapabilityOr(itemStack, null);
        if (itemCapability == null) return;

        Skill innateSkill = itemCapability.getInnateSkill(playerPatch, itemStack);
        if (innateSkill == null) return;

        List<Component> tooltip = innateSkill.getTooltipOnItem(itemStack, itemCapability, playerPatch);
        // Only an empty list cancels; any lines leave Epic Fight to build the tooltip.
        if (tooltip.isEmpty()) {
            ci.cancel();
        }
    }
}
