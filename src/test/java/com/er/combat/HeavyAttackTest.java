/*
 * Drives the weapon-innate heavy attack on a server loaded with the Poise add-on. A joined player
 * is armed, presses the key, holds it for some ticks and releases, and the animation playing after
 * each step is compared. The tests cover damage and poise scaling from charge ticks, the
 * second-heavy window, a charge cut short, and the moves each weapon style and movement state
 * picks. The no-poise test reuses the static helpers.
 */
package com.er.combat;

import static com.er.gameasset.GreatswordAnimations.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.epicfightaddon.api.PoiseAttackMultipliers;
import com.epicfightaddon.api.StanceAttackMultipliers;
import com.er.Host;
import com.er.gameasset.KatanaAnimations;
import com.er.gameasset.ThrustAnimations;
import com.er.registry.ERItems;
import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.SynchedAnimationVariableKeys;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

class HeavyAttackTest {
    @BeforeAll
    static void load() { Host.load(true); }

    static FriendlyByteBuf buf() { return new FriendlyByteBuf(Unpooled.buffer()); }

    /**
     * Each call joins a new player named p, sets the main hand and the off hand (skipped when
     * null), and ticks once before returning the player's Epic Fight patch.
     */
    static ServerPlayerPatch arm(Item main, Item off) {
        ServerPlayer p = Host.join("p");
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(main));
        if (off != null) p.m_21008_(InteractionHand.OFF_HAND, new ItemStack(off));
        Host.tick(1);
        return EpicFightCapabilities.getEntityPatch(p, ServerPlayerPatch.class);
    }

    static Object playing(ServerPlayerPatch patch) { return patch.getAnimator().animationPlayer.getAnimation(); }

    /** Press, hold for the ticks, release: what the press and the release played. */
    static List<Object> heavy(ServerPlayerPatch patch, int held) {
        SkillContainer innate = patch.getSkill(SkillSlots.WEAPON_INNATE);
        // The press must be accepted; the animation read right after it is what the press played.
        assertTrue(innate.requestExecute(buf()));
        Object pressed = playing(patch);
        Host.tick(held);
        // Cancelling the skill is the release, which plays the attack only while the charge pose
        // is still playing.
        innate.requestCancel(buf());
        return List.of(pressed, playing(patch));
    }

    static EpicFightDamageSource source(ServerPlayerPatch patch, AnimationAccessor<? extends AttackAnimation> a, Zombie target) {
        ServerPlayer p = patch.getOriginal();
        // Builds the damage source from the animation's first phase as the player's attack on the
        // target.
        return a.get().getEpicFightDamageSource(p.m_269291_().m_269075_(p), patch, target, a.get().phases[0]);
    }

    @Test
    void chargedHeavyReleaseScalesTheHitAndRegistersPoise() {
        ServerPlayerPatch patch = arm(ERItems.LORDSWORNS_GREATSWORD.get(), null);
        assertEquals(List.of(HEAVY_CHARGE, HEAVY_ATTACK), heavy(patch, 12));
        Host.tick(6);
        Zombie z = new Zombie(Host.server.m_129783_());
        EpicFightDamageSource src = source(patch, HEAVY_ATTACK, z);
        // After 12 ticks held, the release multiplies damage by 1.3, so 10 base damage leaves a
        // 20-health zombie at 7.
        assertEquals(1.3F, src.getDamageModifier().getTotalValue(1.0F), 1e-5);
        z.m_6469_(src, src.getDamageModifier().getTotalValue(10.0F));
        assertEquals(7.0F, z.m_21223_(), 1e-4);
        assertEquals(1.8, PoiseAttackMultipliers.getMultiplier(HEAVY_ATTACK.registryName()));
        assertEquals(1.8, StanceAttackMultipliers.getMultiplier(HEAVY_ATTACK.registryName()));
    }

    @Test
    void chargeRampAndFixedMultiplier() {
        assertEquals(1.2, PoiseAttackMultipliers.getMultiplier(RUN_HEAVY.registryName()));
        ServerPlayerPatch patch = arm(ERItems.LORDSWORNS_GREATSWORD.get(), null);
        Zombie z = new Zombie(Host.server.m_129783_());
        // Charge ticks are written directly. At 7 ticks there is no bonus, at 8 damage is 1.15 and
        // poise 1.8, and at 16 damage is 1.6 and poise 3.6.
        int[] ticks = {7, 8, 16};
        float[] damage = {1.0F, 1.15F, 1.6F};
        double[] poise = {1.0, 1.8, 3.6};
        for (int i = 0; i < ticks.length; i++) {
            patch.getAnimator().getVariables().put(SynchedAnimationVariableKeys.CHARGING_TICKS.get(), HEAVY_ATTACK, ticks[i]);
            assertEquals(damage[i], source(patch, HEAVY_ATTACK, z).getDamageModifier().getTotalValue(1.0F), 1e-5);
            assertEquals(poise[i], PoiseAttackMultipliers.getMultiplier(HEAVY_ATTACK.registryName()));
        }
        // The run heavy ignores charge: with 16 ticks stored, damage and poise both stay at 1.2.
        patch.getAnimator().getVariables().put(SynchedAnimationVariableKeys.CHARGING_TICKS.get(), RUN_HEAVY, 16);
        assertEquals(1.2F, source(patch, RUN_HEAVY, z).getDamageModifier().getTotalValue(1.0F), 1e-5);
        assertEquals(1.2, PoiseAttackMultipliers.getMultiplier(RUN_HEAVY.registryName()));
    }

    @Test
    void secondHeavyOnlyWithinTheWindow() {
        ServerPlayerPatch patch = arm(ERItems.LORDSWORNS_GREATSWORD.get(), null);
        List<Object> first = List.of(HEAVY_CHARGE, HEAVY_ATTACK);
        assertEquals(first, heavy(patch, 1));
        // Waiting exactly WINDOW_TICKS after the first release still counts as inside the window,
        // so the press plays the second charge.
        Host.tick((int) HeavyChainTracker.WINDOW_TICKS);
        assertEquals(List.of(SECOND_CHARGE, SECOND_HEAVY_ATTACK), heavy(patch, 1));
        // A second heavy clears the chain and opens no new window, so the next press is a first
        // heavy again.
        Host.tick(25);
        assertEquals(first, heavy(patch, 1));
        // One tick past the window, the press falls back to the first charge.
        Host.tick((int) HeavyChainTracker.WINDOW_TICKS + 1);
        assertEquals(first, heavy(patch, 1));
        SkillContainer innate = patch.getSkill(SkillSlots.WEAPON_INNATE);
        innate.requestExecute(buf());
        // A roll replaces the charge pose before release, so the release plays nothing and the
        // roll keeps playing.
        patch.playAnimationSynchronized(yesman.epicfight.gameasset.Animations.BIPED_ROLL_FORWARD, 0.0F);
        innate.requestCancel(buf());
        assertEquals(yesman.epicfight.gameasset.Animations.BIPED_ROLL_FORWARD, playing(patch));
    }

    @Test
    void movesFollowWeaponStyleAndMovement() {
        Item gs = ERItems.LORDSWORNS_GREATSWORD.get(), k = ERItems.UCHIGATANA.get();
        // Run and air cases expect the same animation at press and release, because those heavies
        // play at once with no charge. Any off-hand item switches to another move set.
        Object[][] cases = { // main, off, sprinting, airborne, press, release
            {gs, null, true, false, RUN_HEAVY, RUN_HEAVY}, {gs, null, false, true, AIR_HEAVY, AIR_HEAVY},
            {gs, Items.f_42415_, false, false, OH_HEAVY_CHARGE, OH_HEAVY_ATTACK},
            {gs, gs, false, false, OH_HEAVY_CHARGE, OH_HEAVY_ATTACK}, {gs, gs, true, false, PS_RUN_HEAVY, PS_RUN_HEAVY},
            {gs, gs, false, true, PS_AIR_HEAVY, PS_AIR_HEAVY},
            {ERItems.CLAYMORE.get(), null, false, false, ThrustAnimations.CLAYMORE_CHARGE, ThrustAnimations.CLAYMORE},
            {k, null, false, false, ThrustAnimations.KATANA_CHARGE, ThrustAnimations.KATANA},
            {k, k, false, false, ThrustAnimations.KATANA_OH_CHARGE, ThrustAnimations.KATANA_OH},
            {k, Items.f_42415_, true, false, KatanaAnimations.OH_RUN_HEAVY, KatanaAnimations.OH_RUN_HEAVY},
            {k, k, false, true, KatanaAnimations.PS_AIR_HEAVY, KatanaAnimations.PS_AIR_HEAVY}};
        for (Object[] c : cases) {
            ServerPlayerPatch patch = arm((Item) c[0], (Item) c[1]);
            // Sprinting and the on-ground flag are set after arming, so the press sees the
            // intended movement state.
            patch.getOriginal().m_6858_((Boolean) c[2]);
            patch.getOriginal().m_6853_(!(Boolean) c[3]);
            assertEquals(List.of(c[4], c[5]), heavy(patch, 4), c[4].toString());
        }
    }
}
