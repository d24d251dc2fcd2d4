/*
 * Tests status buildup: the stacks each hit adds from the weapon's property and traits, doubling
 * under heavy animations, and the proc at 20 stacks with its damage, Vulnerable and particle. It
 * also covers post-proc immunity, decay, and the HUD bar that draws each type's stacks in its
 * colour. StatusBuildup.stacks reads the current count for an entity and type, and hits come from
 * players given er_animations items, against zombies with 1000 health.
 */
package com.er.status;

import static com.er.status.StatusType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.er.Host;
import com.er.gameasset.GreatswordAnimations;
import com.er.particle.ERParticles;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class StatusBuildupTest {
    @BeforeAll
    static void load() { Host.load(false); }

    static ServerPlayer holding(String name, String item) {
        ServerPlayer p = Host.join(name);
        hold(p, item);
        return p;
    }

    /**
     * Replaces the main-hand item in place, so one player can switch weapons mid-test.
     */
    static void hold(ServerPlayer p, String item) {
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("er_animations", item))));
    }

    static Zombie mob() {
        Zombie z = new Zombie(Host.server.m_129783_());
        z.m_21051_(Attributes.f_22276_).m_22100_(1000);
        z.m_21153_(1000);
        Host.server.m_129783_().m_7967_(z);
        return z;
    }

    @Test
    void fifthLightFrostyHitProcsFrostbite() {
        ServerPlayer p = holding("frosty", "uchigatana_frosty");
        Zombie z = mob();
        // Each light frosty hit adds 4 FROSTBITE stacks: 4, 8, 12, 16.
        for (int i = 1; i <= 4; i++) {
            p.m_5706_(z);
            assertEquals(4 * i, StatusBuildup.stacks(z, FROSTBITE));
        }
        // Health and the attacker's damage attribute are read before the fifth hit to predict its
        // damage.
        float before = z.m_21223_(), hit = (float) p.m_21133_(Attributes.f_22281_);
        List<Object[]> sent = Host.server.m_129783_().sentParticles;
        // Cleared so that only particles from the proc are counted.
        sent.clear();
        p.m_5706_(z);
        // The fifth hit brings the stacks to 20, which procs and resets them to 0.
        assertEquals(0, StatusBuildup.stacks(z, FROSTBITE));
        // proc: 5% of 1000 + 12; the Vulnerable it gives already counts for the hit that procced
        assertEquals(before - 62 - hit * 1.15F, z.m_21223_(), 1e-3);
        assertTrue(z.m_21023_(ERMobEffects.VULNERABLE.get()));
        // The proc sends one FROSTBITE particle record, whose entry at index 4 is 16.
        assertEquals(1, sent.size());
        assertSame(ERParticles.FROSTBITE.get(), sent.get(0)[0]);
        assertEquals(16, sent.get(0)[4]);
    }

    @Test
    void heavyHitsDoubleAndEachWeaponBuildsItsStatus() {
        ServerPlayer p = holding("heavy", "uchigatana_frosty");
        Zombie z = mob();
        // With HEAVY_ATTACK playing, the frosty hit adds 8 FROSTBITE instead of 4, plus 4
        // BLEEDING.
        EpicFightCapabilities.getEntityPatch(p, ServerPlayerPatch.class).playAnimationSynchronized(GreatswordAnimations.HEAVY_ATTACK, 0);
        p.m_5706_(z);
        assertEquals(8, StatusBuildup.stacks(z, FROSTBITE));
        assertEquals(4, StatusBuildup.stacks(z, BLEEDING)); // the Uchigatana's CUTTING trait
        hold(p, "lordsworns_greatsword_bloody");
        EpicFightCapabilities.getEntityPatch(p, ServerPlayerPatch.class).playAnimationSynchronized(GreatswordAnimations.OH_SECOND_HEAVY_ATTACK, 0);
        Zombie b = mob();
        p.m_5706_(b);
        assertEquals(8, StatusBuildup.stacks(b, BLEEDING)); // the one-hand second heavy is a heavy too

        ServerPlayer q = holding("light", "flamberge");
        Zombie f = mob(), d = mob();
        // Light hits with FLAMBERGE and DARK_MOON_GREATSWORD give 2 stacks of BLEEDING and of
        // FROSTBITE respectively, and none of the other type.
        q.m_5706_(f);
        assertEquals(2, StatusBuildup.stacks(f, BLEEDING));
        assertEquals(0, StatusBuildup.stacks(f, FROSTBITE));
        hold(q, "dark_moon_greatsword");
        q.m_5706_(d);
        assertEquals(2, StatusBuildup.stacks(d, FROSTBITE));
        assertEquals(0, StatusBuildup.stacks(d, BLEEDING));
    }

    @Test
    void immunityAfterProcAndDecayPerFortyTicks() {
        ServerPlayer p = holding("immune", "uchigatana_frosty");
        Zombie z = mob();
        // Five light hits reach 20 and proc at tick 0.
        for (int i = 0; i < 5; i++) p.m_5706_(z);
        // At 199 ticks after the proc the target is still immune and gains nothing; at 200 the hit
        // adds 4 again.
        Host.tick(199);
        p.m_5706_(z);
        assertEquals(0, StatusBuildup.stacks(z, FROSTBITE));
        Host.tick(1);
        p.m_5706_(z);
        assertEquals(4, StatusBuildup.stacks(z, FROSTBITE));
        // Stacks hold for 39 ticks after the last hit, drop by 1 on the 40th, then by 1 per
        // further 40 ticks.
        Host.tick(39);
        assertEquals(4, StatusBuildup.stacks(z, FROSTBITE));
        Host.tick(1);
        assertEquals(3, StatusBuildup.stacks(z, FROSTBITE));
        Host.tick(40);
        assertEquals(2, StatusBuildup.stacks(z, FROSTBITE));
    }

    @Test
    void hitPlayersBarsAreDrawnInTheirColoursUnlessTheHudIsHidden() {
        ServerPlayer a = holding("attacker", "uchigatana_frosty");
        // The attacker's single frosty light hit leaves the victim player with 2 BLEEDING and 4
        // FROSTBITE stacks to draw.
        a.m_5706_(Host.join("victim"));
        var overlay = ModLoader.POSTED.stream().filter(e -> e instanceof RegisterGuiOverlaysEvent).map(e -> (RegisterGuiOverlaysEvent) e)
                .findFirst().orElseThrow().overlays.get(new ResourceLocation("er_animations", "er_buildup_bar"));
        Minecraft mc = Minecraft.m_91087_();
        GuiGraphics g = new GuiGraphics();
        overlay.render(new ForgeGui(mc), g, 0, 320, 240);
        assertEquals(7, width(g, BLEEDING));  // 2 of 20 stacks of a 70-wide bar
        assertEquals(14, width(g, FROSTBITE)); // 4 of 20
        // Both hidden cases draw into the same fresh g, first with f_92062_ set, then with it
        // cleared but a Screen in f_91080_, so one empty fills check covers both.
        mc.f_91066_.f_92062_ = true;
        overlay.render(new ForgeGui(mc), g = new GuiGraphics(), 0, 320, 240);
        mc.f_91066_.f_92062_ = false;
        mc.f_91080_ = new Screen();
        overlay.render(new ForgeGui(mc), g, 0, 320, 240);
        assertTrue(g.fills.isEmpty());
    }

    private static int width(GuiGraphics g, StatusType type) {
        // Picks the first fill in the type's bar colour with 0xFF alpha and returns its width, or
        // -1 when no such fill was drawn.
        return g.fills.stream().filter(f -> f.color() == (0xFF000000 | type.barColor)).mapToInt(f -> f.x2() - f.x1()).findFirst().orElse(-1);
    }
}
