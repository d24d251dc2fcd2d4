/*
 * Checks the mod's animation accessors and three timed behaviours: the stomp brace getting ready,
 * the greatsword auto leaving a fracture two blocks ahead, and the combo counter that a run heavy
 * leaves behind. Reflection walks the public fields of the four animation holder classes and
 * compares what it finds with the er_animations entries in the animation registry. The other cases
 * play an animation straight through the server patch and step the host a fixed number of ticks.
 */
package com.er.gameasset;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

import com.er.Host;
import com.er.combat.StompTracker;
import com.er.registry.ERItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.utils.LevelUtil;
import yesman.epicfight.skill.SkillDataKeys;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class AnimationsTest {
    @BeforeAll
    static void load() { Host.load(true); }

    /**
     * dual puts a second claymore in the off hand.
     */
    private static ServerPlayerPatch patch(boolean dual) {
        ServerPlayer p = Host.join("a");
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ERItems.CLAYMORE.get()));
        if (dual) p.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ERItems.CLAYMORE.get()));
        return EpicFightCapabilities.getEntityPatch(p, ServerPlayerPatch.class);
    }

    private static int combo(ServerPlayerPatch patch) {
        return patch.getSkill(SkillSlots.BASIC_ATTACK).getDataManager().getDataValue(SkillDataKeys.COMBO_COUNTER.get());
    }

    @Test
    void everyAccessorIsRegisteredUnderTheMod() throws Exception {
        int n = 0;
        // Only fields whose declared type is exactly AnimationAccessor are counted.
        for (Class<?> c : new Class<?>[] {GreatswordAnimations.class, KatanaAnimations.class, ThrustAnimations.class, WeaponArtAnimations.class})
            for (Field f : c.getFields())
                if (f.getType() == AnimationManager.AnimationAccessor.class) {
                    // The fields are static, so they are read with a null instance.
                    AnimationManager.AnimationAccessor<?> a = (AnimationManager.AnimationAccessor<?>) f.get(null);
                    // The field name is the failure message, which points at the accessor that
                    // broke.
                    assertEquals("er_animations", a.registryName().m_135827_(), f.getName());
                    assertSame(a, AnimationManager.ANIMATIONS.get(a.registryName()));
                    assertNotNull(a.get(), f.getName());
                    n++;
                }
        // Compares the field count with the number of registry entries in the mod's namespace.
        assertEquals(AnimationManager.ANIMATIONS.keySet().stream().filter(id -> id.m_135827_().equals("er_animations")).count(), n);
    }

    @Test
    void stompBraceReadiesAtPointTwoSeconds() {
        ServerPlayerPatch patch = patch(false);
        ServerPlayer p = patch.getOriginal();
        patch.playAnimationSynchronized(WeaponArtAnimations.STOMP_BRACE, 0.0F);
        Host.tick(3);
        // Three ticks in, the counter is still 0 and no follow-up is allowed. By five ticks both
        // have changed.
        assertEquals(0, combo(patch));
        assertFalse(StompTracker.canFollowUp(p));
        Host.tick(2);
        assertEquals(1, combo(patch));
        assertTrue(StompTracker.canFollowUp(p));
        // With the brace ready, a 10-point hit costs only 6, leaving 14 of the new player's 20:
        // the same 0.6 factor as 5 becoming 3.
        p.m_6469_(new DamageSource("generic", null, null), 10.0F);
        assertEquals(14.0F, p.m_21223_(), 1e-4);
    }

    @Test
    void groundShatterLandsTwoBlocksAhead() {
        ServerPlayerPatch patch = patch(false);
        ServerPlayer p = patch.getOriginal();
        p.m_6034_(10.0, 64.0, 10.0);
        p.m_146922_(90.0F); // facing -x
        patch.playAnimationSynchronized(GreatswordAnimations.AUTO1, 0.0F);
        Host.tick(10);
        // Each FRACTURES entry has the owner at index 0 and the position at index 2.
        Object[] fracture = LevelUtil.FRACTURES.stream().filter(f -> f[0] == p).findFirst().orElseThrow();
        Vec3 at = (Vec3) fracture[2];
        // From x=10 facing -x, two blocks ahead is x=8, and y is 63.5, half a block below the feet
        // at 64.
        assertArrayEquals(new double[] {8.0, 63.5, 10.0}, new double[] {at.f_82479_, at.f_82480_, at.f_82481_}, 1e-6);
        // A sound must also play at the fracture's x and z.
        assertTrue(p.m_9236_().sounds.stream().anyMatch(s -> (double) s[1] == 8.0 && (double) s[3] == 10.0));
    }

    @Test
    void comboEntryByStance() {
        for (boolean dual : new boolean[] {false, true}) {
            ServerPlayerPatch patch = patch(dual);
            // Both stances start from a counter of 2 and play the run heavy for 12 ticks.
            // Afterwards the single claymore leaves 1 and the pair leaves 0.
            patch.getSkill(SkillSlots.BASIC_ATTACK).getDataManager().setData(SkillDataKeys.COMBO_COUNTER.get(), 2);
            patch.playAnimationSynchronized(GreatswordAnimations.RUN_HEAVY, 0.0F);
            Host.tick(12);
            assertEquals(dual ? 0 : 1, combo(patch));
        }
    }
}
