/*
 * Checks how powerstance changes melee damage. With two greatswords held, a powerstance attack
 * source replaces the amount passed in with a share of both hands' combined damage, and a
 * sprinting heavy raises that share. A single greatsword leaves the amount as it is, and so does
 * an idle pair that has not started an attack. Each check builds a fresh zombie at 100, applies
 * one hit and reads back how much was lost.
 */
package com.er.combat;

import static com.er.combat.HeavyAttackTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.er.Host;
import com.er.gameasset.GreatswordAnimations;
import com.er.registry.ERItems;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class PowerstanceCombatTest {
    // Melee damage 1 + tier 9 + trait + SIMPLE's 2: Executioner's 13, Lordsworn's 12.
    static Item EXECUTIONERS, LORDSWORNS;

    /**
     * The items are read once, after Host.load(true), and every test shares them.
     */
    @BeforeAll
    static void load() {
        Host.load(true);
        EXECUTIONERS = ERItems.EXECUTIONERS_GREATSWORD.get();
        LORDSWORNS = ERItems.LORDSWORNS_GREATSWORD.get();
    }

    /**
     * The attribute base and the m_21153_ value are both set to 100, so hit can subtract from a
     * fixed 100 whatever the mob's defaults are.
     */
    private static Zombie zombie() {
        Zombie z = new Zombie(Host.server.m_129783_());
        z.m_21051_(Attributes.f_22276_).m_22100_(100.0);
        z.m_21153_(100.0F);
        return z;
    }

    /**
     * A new zombie on each call keeps earlier hits from adding up. The result is 100 minus what
     * m_21223_ reports after the m_6469_ call.
     */
    private static float hit(ServerPlayerPatch patch, AnimationAccessor<? extends AttackAnimation> a, float amount) {
        Zombie z = zombie();
        z.m_6469_(source(patch, a, z), amount);
        return 100.0F - z.m_21223_();
    }

    @Test
    void powerstanceAutoDealsBothHandsDamage() {
        ServerPlayerPatch patch = arm(EXECUTIONERS, LORDSWORNS);
        assertTrue(patch.getSkill(SkillSlots.BASIC_ATTACK).requestExecute(buf()));
        assertSame(GreatswordAnimations.PS_AUTO1, playing(patch));
        // Executioner's 13 plus Lordsworn's 12 make 25, and the auto yields 0.75 of that, 18.75,
        // whatever the 3.0 passed in.
        assertEquals(0.75F * 25, hit(patch, GreatswordAnimations.PS_AUTO1, 3.0F), 1e-4);
    }

    @Test
    void heavyBoostAndUnchangedCases() {
        ServerPlayerPatch ps = arm(EXECUTIONERS, LORDSWORNS);
        // Sprinting before the heavy selects the run heavy. Its extra 1.2 on the same 0.75 × 25
        // gives 22.5.
        ps.getOriginal().m_6858_(true);
        assertEquals(GreatswordAnimations.PS_RUN_HEAVY, heavy(ps, 1).get(0));
        assertEquals(1.2F * 0.75F * 25, hit(ps, GreatswordAnimations.PS_RUN_HEAVY, 3.0F), 1e-4);

        ServerPlayerPatch twoHand = arm(EXECUTIONERS, null);
        twoHand.getSkill(SkillSlots.BASIC_ATTACK).requestExecute(buf());
        // With no off-hand weapon the source leaves the 7.0 untouched.
        assertEquals(7.0F, hit(twoHand, GreatswordAnimations.AUTO1, 7.0F), 1e-4);

        ServerPlayerPatch idle = arm(EXECUTIONERS, LORDSWORNS);
        // Holding the pair is not enough on its own: until an attack starts, the powerstance
        // source still yields the raw 7.0.
        assertEquals(7.0F, hit(idle, GreatswordAnimations.PS_AUTO1, 7.0F), 1e-4);
        idle.getSkill(SkillSlots.BASIC_ATTACK).requestExecute(buf());
        Zombie z = zombie();
        // Once the attack starts, a direct m_5706_ on a new zombie leaves 87. That is 13 taken,
        // the Executioner's own figure, not the 25 of both hands.
        idle.getOriginal().m_5706_(z);
        assertEquals(87.0F, z.m_21223_(), 1e-4);
    }
}
