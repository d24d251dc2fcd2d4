/*
 * Tests the ERMobEffects effects on live entities: BURN's periodic magic damage and its removal by
 * a dodge, BLEED_WOUND's reduced healing, and how VULNERABLE and CURSED raise damage taken. Damage
 * is observed through health, or for BURN through a LivingDamageEvent listener on the Forge bus.
 */
package com.er.status;

import static org.junit.jupiter.api.Assertions.*;

import com.er.Host;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class StatusEffectsTest {
    @BeforeAll
    static void load() { Host.load(false); }

    private static Zombie mob() {
        Zombie z = new Zombie(Host.server.m_129783_());
        Host.server.m_129783_().m_7967_(z);
        return z;
    }

    @Test
    void burnDealsMagicDamageEveryEighthTickAndKeepsTheTargetAlight() {
        Zombie z = mob();
        List<String> magic = new ArrayList<>(); // game time:amount
        // Records only magic damage on this zombie, as time:amount, so other damage on the bus
        // cannot interfere.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, LivingDamageEvent.class, e -> {
            if (e.getEntity() == z && e.getSource().m_19385_().equals("magic")) magic.add(z.m_9236_().m_46467_() + ":" + e.getAmount());
        });
        long t = z.m_9236_().m_46467_();
        z.m_7292_(new MobEffectInstance(ERMobEffects.BURN.get(), 160, 0));
        Host.tick(17);
        // Applied at t, BURN deals 2.0 on ticks t+1, t+9 and t+17: every 8 ticks starting with the
        // first.
        assertEquals(List.of(t + 1 + ":2.0", t + 9 + ":2.0", t + 17 + ":2.0"), magic);
        assertTrue(z.m_6060_());
    }

    @Test
    void dodgingEndsBurnAndPutsOutTheFire() {
        ServerPlayer p = Host.join("burning");
        p.m_7292_(new MobEffectInstance(ERMobEffects.BURN.get(), 160, 0));
        p.m_20254_(8);
        Host.tick(1);
        assertTrue(p.m_21023_(ERMobEffects.BURN.get()));
        // A roll started on the server patch clears BURN on the next tick, and m_6060_ turns false
        // with it.
        EpicFightCapabilities.getEntityPatch(p, ServerPlayerPatch.class).playAnimationSynchronized(Animations.BIPED_ROLL_FORWARD, 0);
        Host.tick(1);
        assertFalse(p.m_21023_(ERMobEffects.BURN.get()));
        assertFalse(p.m_6060_());
    }

    @Test
    void bleedWoundHalvesHealingAndVulnerableCursedRaiseDamageTaken() {
        Zombie z = mob();
        z.m_21153_(10);
        z.m_7292_(new MobEffectInstance(ERMobEffects.BLEED_WOUND.get(), 100, 0));
        // Healing 4 under BLEED_WOUND adds only 2: 10 to 12.
        z.m_5634_(4);
        assertEquals(12, z.m_21223_(), 1e-4);

        ServerPlayer p = Host.join("hitter"); // bare hand: 1 damage
        z.m_7292_(new MobEffectInstance(ERMobEffects.VULNERABLE.get(), 100, 0));
        p.m_5706_(z);
        // Under VULNERABLE the single point of damage becomes 1.15.
        assertEquals(12 - 1.15F, z.m_21223_(), 1e-4);
        z.m_21195_(ERMobEffects.VULNERABLE.get());
        z.m_7292_(new MobEffectInstance(ERMobEffects.CURSED.get(), 100, 1));
        // With VULNERABLE removed, CURSED at amplifier 1 alone makes the hit 1.3.
        p.m_5706_(z);
        assertEquals(12 - 1.15F - 1.3F, z.m_21223_(), 1e-4);
        z.m_7292_(new MobEffectInstance(ERMobEffects.VULNERABLE.get(), 100, 0));
        p.m_5706_(z);
        // Both together take 1.45: the extra parts add (0.15 + 0.3) rather than multiply (1.15 ×
        // 1.3 = 1.495).
        assertEquals(12 - 1.15F - 1.3F - 1.45F, z.m_21223_(), 1e-4);
    }
}
