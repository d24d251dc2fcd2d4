/*
 * Checks that, with the mod loaded without the Poise add-on, a charged Lordsworn's heavy and the
 * building of its damage source leave the poise and stance multiplier tables empty.
 */
package com.er.combat;

import static org.junit.jupiter.api.Assertions.*;

import com.epicfightaddon.api.PoiseAttackMultipliers;
import com.epicfightaddon.api.StanceAttackMultipliers;
import com.er.Host;
import com.er.gameasset.GreatswordAnimations;
import com.er.registry.ERItems;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class HeavyAttackNoPoiseTest {
    @Test
    void noMultipliersWithoutThePoiseAddOn() {
        // Loads inside the test rather than before all, using the setup without the Poise add-on.
        Host.load(false);
        ServerPlayerPatch patch = HeavyAttackTest.arm(ERItems.LORDSWORNS_GREATSWORD.get(), null);
        HeavyAttackTest.heavy(patch, 16);
        HeavyAttackTest.source(patch, GreatswordAnimations.HEAVY_ATTACK, new Zombie(Host.server.m_129783_()));
        assertTrue(PoiseAttackMultipliers.MULTIPLIERS.isEmpty());
        assertTrue(StanceAttackMultipliers.MULTIPLIERS.isEmpty());
    }
}
