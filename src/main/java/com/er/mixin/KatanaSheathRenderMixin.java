package com.er.mixin;

import com.er.client.BattojutsuSheath;
import com.er.item.KatanaItem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.renderer.patched.item.RenderKatana;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Adjusts Epic Fight's katana renderer for this mod's katana: the sheath is only drawn when
 * {@link BattojutsuSheath} says so (never for the off hand), and the blade is rendered with the
 * hand it is actually held in. Other items keep the renderer's normal behaviour.
 */
@Mixin(RenderKatana.class)
public class KatanaSheathRenderMixin {
    /**
     * Shadowed so the redirect can hand back the renderer's own sheath stack wherever normal
     * behaviour is wanted.
     */
    @Shadow @Final private ItemStack sheathStack;

    /** Replaces the sheath stack read with EMPTY for this mod's katana unless the sheath should show. */
    @Redirect(
            method = "renderItemInHand(Lnet/minecraft/world/item/ItemStack;Lyesman/epicfight/world/capabilities/entitypatch/LivingEntityPatch;"
                + "Lnet/minecraft/world/InteractionHand;[Lyesman/epicfight/api/utils/math/OpenMatrix4f;"
                + "Lnet/minecraft/client/renderer/MultiBufferSource;Lcom/mojang/blaze3d/vertex/PoseStack;IF)V",
            at = @At(value = "FIELD", target = "Lyesman/epicfight/client/renderer/patched/item/RenderKatana;sheathStack:Lnet/minecraft/world/item/ItemStack;", opcode = Opcodes.GETFIELD),
            remap = false
    )
    private ItemStack er_animations$sheathOnlyDuringArt(RenderKatana instance, ItemStack stack,
            LivingEntityPatch<?> entitypatch, InteractionHand hand, OpenMatrix4f[] poses,
            MultiBufferSource buffer, PoseStack poseStack, int packedLight, float partialTicks) {
        // For any item other than this mod's katana, the field's own value is returned, leaving
        // Epic Fight's sheath drawing unchanged.
        if (!(stack.m_41720_() instanceof KatanaItem)) return sheathStack;
        // The off hand never gets a sheath, whatever BattojutsuSheath reports.
        if (hand == InteractionHand.OFF_HAND) return ItemStack.f_41583_;
        return BattojutsuSheath.shouldShowSheath(entitypatch) ? sheathStack : ItemStack.f_41583_;
    }

    /**
     * Replaces the {@code InteractionHand.MAIN_HAND} constant read with the real hand for this mod's
     * katana, so the blade renders in the hand that holds it.
     */
    @Redirect(
            method = "renderItemInHand(Lnet/minecraft/world/item/ItemStack;Lyesman/epicfight/world/capabilities/entitypatch/LivingEntityPatch;"
                + "Lnet/minecraft/world/InteractionHand;[Lyesman/epicfight/api/utils/math/OpenMatrix4f;"
                + "Lnet/minecraft/client/renderer/MultiBufferSource;Lcom/mojang/blaze3d/vertex/PoseStack;IF)V",
            at = @At(value = "FIELD", target = "Lnet/minecraft/world/InteractionHand;MAIN_HAND:Lnet/minecraft/world/InteractionHand;", opcode = Opcodes.GETSTATIC),
            remap = false
    )
    private InteractionHand er_animations$bladeHand(ItemStack stack, LivingEntityPatch<?> entitypatch,
            InteractionHand hand, OpenMatrix4f[] poses, MultiBufferSource buffer,
            PoseStack poseStack, int packedLight, float partialTicks) {
        // This applies to every MAIN_HAND constant read in renderItemInHand, so for this mod's
        // katana all of them become the hand passed in. Other items still read MAIN_HAND.
        return stack.m_41720_() instanceof KatanaItem ? hand : InteractionHand.MAIN_HAND;
    }
}
