/*
 * Checks the default kit a joining player receives. Epic Fight's roll goes in the dodge slot and
 * guard in the guard slot, both learned. One sync packet for each is sent to the player, and one
 * for each to trackers. Logging out and back in must not send more packets or add skills.
 */
package com.er.combat;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.er.Host;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import yesman.epicfight.gameasset.EpicFightSkills;
import yesman.epicfight.network.EpicFightNetworkManager;
import yesman.epicfight.skill.SkillContainer.SyncPacket;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class DefaultKitTest {
    @BeforeAll
    static void load() { Host.load(false); }

    /**
     * Each recorded send is an array whose first element is the packet and whose second is the
     * player; this keeps the packets for the given player, in send order.
     */
    private static List<Object> packets(List<Object[]> sent, ServerPlayer p) {
        return sent.stream().filter(s -> s[1] == p).map(s -> s[0]).toList();
    }

    @Test
    void loginGivesRollAndGuardOnce() {
        ServerPlayer p = Host.join("kit");
        ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(p, ServerPlayerPatch.class);
        assertSame(EpicFightSkills.ROLL, patch.getSkill(SkillSlots.DODGE).getSkill());
        assertSame(EpicFightSkills.GUARD, patch.getSkill(SkillSlots.GUARD).getSkill());
        assertTrue(patch.getSkillCapability().isLearned(EpicFightSkills.ROLL));
        assertTrue(patch.getSkillCapability().isLearned(EpicFightSkills.GUARD));
        // The final SyncPacket argument tells the two lists apart: false for the packets sent to
        // the player and true for those sent to tracking players.
        assertEquals(List.of(new SyncPacket(SkillSlots.DODGE, EpicFightSkills.ROLL, p.m_20148_(), false),
                new SyncPacket(SkillSlots.GUARD, EpicFightSkills.GUARD, p.m_20148_(), false)),
                packets(EpicFightNetworkManager.SENT_TO_PLAYER, p));
        assertEquals(List.of(new SyncPacket(SkillSlots.DODGE, EpicFightSkills.ROLL, p.m_20148_(), true),
                new SyncPacket(SkillSlots.GUARD, EpicFightSkills.GUARD, p.m_20148_(), true)),
                packets(EpicFightNetworkManager.SENT_TO_TRACKING, p));

        // After a second login the counts must stay at two, so the kit is granted only once for
        // the same player.
        Host.server.logout(p);
        Host.server.login(p);
        assertEquals(2, packets(EpicFightNetworkManager.SENT_TO_PLAYER, p).size());
        assertEquals(2, packets(EpicFightNetworkManager.SENT_TO_TRACKING, p).size());
        assertEquals(2, patch.getSkillCapability().getLearnedSkills().size());
        assertSame(EpicFightSkills.ROLL, patch.getSkill(SkillSlots.DODGE).getSkill());
    }
}
