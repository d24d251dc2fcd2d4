package com.er.mixin;

import com.er.combat.HeavyChainTracker;
import com.er.combat.SneakAttackTracker;
import com.er.gameasset.GreatswordAnimations;
import com.er.gameasset.KatanaAnimations;
import com.er.item.KatanaItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yesman.epicfight.skill.BasicAttack;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

/**
 * Hooks Epic Fight's basic attack for greatswords and this mod's katana:
 * <ul>
 *   <li>resets the heavy chain whenever such a basic attack runs;</li>
 *   <li>lets the attack run as an air attack while airborne;</li>
 *   <li>swaps in the sneak attack animation while sneaking or right after a dodge.</li>
 * </ul>
 */
@Mixin(BasicAttack.class)
public class BasicAttackMixin {

    /**
     * A null capability counts as not a greatsword, so callers can pass an off-hand or missing
     * capability straight in.
     */
    private static boolean er_animations$isGreatsword(CapabilityItem itemCapability) {
        return itemCapability != null
                && itemCapability.getWeaponCategory() == CapabilityItem.WeaponCategories.GREATSWORD;
    }

    /**
     * Goes by the item class (KatanaItem), not by a weapon category, so it matches this mod's
     * katana whatever category its capability reports. A null patch counts as no katana.
     */
    private static boolean er_animations$isOurKatana(PlayerPatch<?> playerpatch) {
        return playerpatch != null
                && playerpatch.getOriginal().m_21205_().m_41720_() instanceof KatanaItem;
    }

    /** Whether the capability belongs to the TACHI weapon category. */
    private static boolean er_animations$isTachi(CapabilityItem itemCapability) {
        return itemCapability != null
                && itemCapability.getWeaponCategory() == CapabilityItem.WeaponCategories.TACHI;
    }

    /** Resets the heavy chain on the server whenever a greatsword or katana basic attack runs. */
    @Inject(method = "executeOnServer", at = @At("HEAD"), remap = false)
    private void er_animations$resetHeavyChainOnAttack(SkillContainer container, FriendlyByteBuf args,
            CallbackInfo ci) {
        ServerPlayerPatch executor = container.getServerExecutor();
        // Without a server executor there is no player to reset the chain for, so the attack
        // proceeds untouched.
        if (executor == null) return;
        if (er_animations$isGreatsword(executor.getHoldingItemCapability(InteractionHand.MAIN_HAND))
                || er_animations$isOurKatana(executor)) {
            HeavyChainTracker.reset(executor.getOriginal().m_20148_());
        }
    }

    /** Greatsword / katana: report no vertical movement so the airborne attack is not blocked by it. */
    @Redirect(
            method = "executeOnServer",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/phys/Vec3;y()D"),
            remap = true)
    private double er_animations$airAttackWhileAirborne(Vec3 vec3, SkillContainer container, FriendlyByteBuf args) {
        ServerPlayerPatch executor = container.getServerExecutor();
        if (executor != null
                && (er_animations$isGreatsword(executor.getHoldingItemCapability(InteractionHand.MAIN_HAND))
                        || er_animations$isOurKatana(executor))) {
            // With no ordinal, this redirect replaces every Vec3.y() read in executeOnServer, so
            // all of them read 0.0 for these weapons.
            return 0.0;
        }
        // Other weapons get the real value, so their airborne handling is unchanged.
        return vec3.m_7098_();
    }

    /** Swaps the auto-attack motion for the sneak attack: while sneaking every combo step becomes the
     *  sneak animation; right after a dodge only the first step does. The sneak animation depends on
     *  the weapon and on what the off hand holds (empty, same kind of weapon, or anything else). */
    @Redirect(
            method = "executeOnServer",
            at = @At(value = "INVOKE", target = "Lyesman/epicfight/world/capabilities/item/CapabilityItem;getAutoAttackMotion(Lyesman/epicfight/world/capabilities/entitypatch/player/PlayerPatch;)Ljava/util/List;"),
            remap = false)
    private List er_animations$swapInSneakAttack(CapabilityItem cap, PlayerPatch<?> playerpatch, SkillContainer container, FriendlyByteBuf args) {
        // The original call is always made, so other weapons, and empty combos, get exactly what
        // Epic Fight would have used.
        List auto = cap.getAutoAttackMotion(playerpatch);
        Player player = playerpatch.getOriginal();
        boolean greatsword = er_animations$isGreatsword(cap);
        boolean ourKatana = er_animations$isOurKatana(playerpatch);
        if (!greatsword && !ourKatana) return auto;
        // Nothing to swap when there is no combo.
        if (auto == null || auto.isEmpty()) return auto;

        boolean sneaking = player.m_6047_();
        boolean postDodge = SneakAttackTracker.inPostDodgeWindow(player.m_20148_(),
                player.m_9236_().m_46467_());

        // Select the sneak animation first
        Object sneakAnim;
        // The katana check is made first, so a KatanaItem uses the katana animations even if its
        // capability is in the greatsword category.
        if (ourKatana) {
            if (player.m_21206_().m_41619_()) {
                sneakAnim = KatanaAnimations.SNEAK_ATTACK;
            } else if (er_animations$isTachi(playerpatch.getHoldingItemCapability(InteractionHand.OFF_HAND))) {
                sneakAnim = KatanaAnimations.PS_SNEAK_ATTACK;
            } else {
                sneakAnim = KatanaAnimations.OH_SNEAK_ATTACK;
            }
        } else {
            if (player.m_21206_().m_41619_()) {
                sneakAnim = GreatswordAnimations.SNEAK_ATTACK;
            } else if (er_animations$isGreatsword(playerpatch.getHoldingItemCapability(InteractionHand.OFF_HAND))) {
                sneakAnim = GreatswordAnimations.PS_SNEAK_ATTACK;
            } else {
                sneakAnim = GreatswordAnimations.OH_SNEAK_ATTACK;
            }
        }

        // Sneaking wins over the post-dodge window when both apply.
        if (sneaking) {
            // Sneaking: every combo step becomes the sneak animation.
            List<Object> swapped = new ArrayList<>(auto);
            for (int i = 0; i < swapped.size(); i++) {
                swapped.set(i, sneakAnim);
            }
            return swapped;
        }
        if (postDodge) {
            // Right after a dodge: swap only the first step and keep the rest of the combo.
            List<Object> swapped = new ArrayList<>(auto);
            // Index 0 exists because empty and null combos returned earlier.
            swapped.set(0, sneakAnim);
            return swapped;
        }
        return auto;
    }
}
