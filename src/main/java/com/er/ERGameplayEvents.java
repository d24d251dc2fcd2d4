/*
 * On server-side login, looks up the player's Epic Fight patch and puts roll in the dodge slot and
 * guard in the guard slot unless they already hold them. Each granted skill is also marked learned
 * and synced to clients. Both lookups must already be ready at login; if the patch, skill or
 * container is missing, the step is logged and skipped with no retry.
 */
package com.er;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import yesman.epicfight.gameasset.EpicFightSkills;
import yesman.epicfight.network.EpicFightNetworkManager;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.skill.CapabilitySkill;

/**
 * Default-kit wiring: grants every player the standard dodge skill
 * ({@link EpicFightSkills#ROLL}) and guard skill
 * ({@link EpicFightSkills#GUARD}) on login, so those slots are
 * "equipped" from the start.
 */
public final class ERGameplayEvents {

    private ERGameplayEvents() {}

    /**
     * Static, because the class itself is registered on the Forge event bus.
     */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players get the skills granted.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class);
        if (patch == null) {
            ERAnimations.LOGGER.warn("[ER] default-skill grant SKIPPED: no ServerPlayerPatch for {} at login", player.m_36316_().getName());
            return;
        }

        // Each slot is handled on its own: a skipped dodge grant returns early inside the helper
        // and does not stop the guard grant.
        grantDefaultSkill(patch, player, SkillSlots.DODGE, EpicFightSkills.ROLL);
        grantDefaultSkill(patch, player, SkillSlots.GUARD, EpicFightSkills.GUARD);
    }

    private static void grantDefaultSkill(ServerPlayerPatch patch, ServerPlayer player,
                                          SkillSlot slot, Skill skill) {
        if (skill == null) {
            ERAnimations.LOGGER.warn("[ER] default-skill grant SKIPPED: skill for slot {} is null (not registered yet)", slot);
            return;
        }
        SkillContainer container = patch.getSkill(slot);
        if (container == null) {
            ERAnimations.LOGGER.warn("[ER] slot {}: NO container (skill cap not ready at login)", slot);
            return;
        }
        // Nothing to do if the slot already holds this skill.
        Skill current = container.getSkill();
        ERAnimations.LOGGER.info("[ER] slot {} currently holds: {}", slot, current == null ? "<EMPTY>" : current.toString());
        // Compared by identity, so a slot already holding this same skill object sends no packets.
        if (current == skill) return;
        ERAnimations.LOGGER.info("[ER] granting default skill {} to {}", skill.toString(), player.m_36316_().getName());
        CapabilitySkill cap = patch.getSkillCapability();
        // The slot is filled first, then the skill is added to the learned set, so both are in
        // place before the sync packets are built.
        container.setSkill(skill);
        cap.addLearnedSkill(skill);
        // Two packets: one for the owning client, another for every player tracking this one, so
        // they see the new slot contents too.
        EpicFightNetworkManager.sendToPlayer(container.createSyncPacketToLocalPlayer(), player);
        EpicFightNetworkManager.sendToAllPlayerTrackingThisEntity(container.createSyncPacketToRemotePlayer(), player);
    }
}
