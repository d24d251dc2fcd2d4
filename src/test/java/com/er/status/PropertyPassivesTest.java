/*
 * Tests the passive effects of weapon property variants: the occult health pool and its HUD
 * preview, the raw and sharp reactions, and frosty's idle particles. Players join through Host and
 * get items by er_animations registry id, and zombies with 1000 health take the hits. Host.tick
 * advances server time, and Epic Fight animations started on the server patch mark heavy hits or
 * dodges. Results are read from health, effects, overlay draw calls or the level's sentParticles
 * list.
 */
package com.er.status;

import static org.junit.jupiter.api.Assertions.*;

import com.er.Host;
import com.er.gameasset.GreatswordAnimations;
import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class PropertyPassivesTest {
    @BeforeAll
    static void load() { Host.load(false); }

    /**
     * Looks the item up by its er_animations id, puts it in the main hand, and returns the same
     * entity so calls can be chained.
     */
    private static <T extends LivingEntity> T holding(T e, String item) {
        e.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("er_animations", item))));
        return e;
    }

    private static ServerPlayer brute(String name, double damage) { // bare-handed attacker
        ServerPlayer p = Host.join(name);
        p.m_21051_(Attributes.f_22281_).m_22100_(damage);
        return p;
    }

    /**
     * The 1000 set on both the attribute and current health keeps the zombie standing through
     * every hit in these tests.
     */
    private static Zombie mob() {
        Zombie z = new Zombie(Host.server.m_129783_());
        z.m_21051_(Attributes.f_22276_).m_22100_(1000);
        z.m_21153_(1000);
        Host.server.m_129783_().m_7967_(z);
        return z;
    }

    /**
     * Started at time 0 through the synchronized call, so the next hit or tick sees the animation
     * as current.
     */
    private static void play(ServerPlayer p, AssetAccessor<? extends StaticAnimation> animation) {
        EpicFightCapabilities.getEntityPatch(p, ServerPlayerPatch.class).playAnimationSynchronized(animation, 0);
    }

    @Test
    void occultPoolFillsFromDamageIsRestoredByHitsAndPreviewedOnTheHud() throws InterruptedException {
        ServerPlayer brute = brute("brute", 6);
        ServerPlayer holder = holding(Host.join("occult"), "uchigatana_occult");
        Zombie z = mob();
        brute.m_5706_(holder); // 20 -> 14, pool 3 for 120 ticks
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91074_.m_21153_(holder.m_21223_()); // the host syncs health to the client
        // Takes the overlay registered as er_animations:er_occult_restore from the first
        // RegisterGuiOverlaysEvent that ModLoader posted.
        IGuiOverlay overlay = ModLoader.POSTED.stream().filter(e -> e instanceof RegisterGuiOverlaysEvent).map(e -> (RegisterGuiOverlaysEvent) e)
                .findFirst().orElseThrow().overlays.get(new ResourceLocation("er_animations", "er_occult_restore"));
        GuiGraphics g = new GuiGraphics();
        // Rendered at partial tick 0 on a 320 by 240 screen; each recorded blit keeps its x, y and
        // u.
        overlay.render(new ForgeGui(mc), g, 0, 320, 240);
        assertEquals(List.of("125,201,52", "133,201,61"), g.blits.stream().map(b -> b.x() + "," + b.y() + "," + b.u()).toList()); // 14 + 3 = 8.5 hearts
        // The preview hearts are drawn translucent, and the shader colour must be back at alpha 1
        // afterwards so later HUD parts are not faded.
        assertTrue(g.blits.get(0).shaderColor()[3] < 1);
        assertEquals(1, RenderSystem.getShaderColor()[3]);

        holder.m_5706_(z);
        assertEquals(15, holder.m_21223_(), 1e-4); // 10% of 3, at least 1
        // 119 ticks later the pool is still inside its 120 ticks, so one more hit restores 1: 15
        // to 16.
        Host.tick(119);
        holder.m_5706_(z); // the pool's last tick: syncs 1 tick (50 ms) to the client
        assertEquals(16, holder.m_21223_(), 1e-4);
        // Twenty more ticks pass the pool's end, so this hit restores nothing.
        Host.tick(20);
        holder.m_5706_(z);
        assertEquals(16, holder.m_21223_(), 1e-4);
        // Waiting past the 50 ms the last hit synced lets the client preview lapse, leaving no
        // blits.
        Thread.sleep(60);
        overlay.render(new ForgeGui(mc), g = new GuiGraphics(), 0, 320, 240);
        assertTrue(g.blits.isEmpty());
    }

    @Test
    void occultRestoresTenPercentLightTwentyHeavyOncePerSecond() {
        ServerPlayer brute = brute("giant", 1);
        ServerPlayer holder = holding(Host.join("healer"), "uchigatana_occult");
        holder.m_21051_(Attributes.f_22276_).m_22100_(100);
        holder.m_21153_(100);
        Zombie z = mob();
        brute.m_5706_(holder); // pool: at least 1
        holder.m_5706_(z);
        assertEquals(100, holder.m_21223_(), 1e-4);
        brute.m_21051_(Attributes.f_22281_).m_22100_(40);
        brute.m_5706_(holder); // pool 20
        Host.tick(20);
        // Twenty ticks after the previous hit, 10% of the pool of 20 restores 2 (60 to 62); the
        // hit 19 ticks later restores nothing, because restores come at most once per second.
        holder.m_5706_(z);
        Host.tick(19);
        holder.m_5706_(z);
        assertEquals(62, holder.m_21223_(), 1e-4);
        Host.tick(1);
        // Twenty ticks after the last restore, a heavy hit restores 20% of the 18 left in the
        // pool: 62 + 3.6 = 65.6.
        play(holder, GreatswordAnimations.HEAVY_ATTACK);
        holder.m_5706_(z);
        assertEquals(65.6F, holder.m_21223_(), 1e-4);
    }

    @Test
    void rawWhenHurtAndSharpOnTheTickADodgeStarts() {
        ServerPlayer p = holding(Host.join("sharp"), "uchigatana_sharp");
        Zombie raw = holding(mob(), "uchigatana_raw"), sharp = holding(mob(), "uchigatana_sharp");
        // The sharp holder's hits give f_19600_ to the zombie holding the raw variant but not to
        // the one holding sharp.
        p.m_5706_(raw);
        p.m_5706_(sharp);
        assertTrue(raw.m_21023_(MobEffects.f_19600_));
        assertFalse(sharp.m_21023_(MobEffects.f_19600_));

        Host.tick(1);
        assertFalse(p.m_21023_(MobEffects.f_19600_));
        for (int roll = 0; roll < 2; roll++) {
            // For each roll, f_19600_ is present one tick after the roll starts and m_21195_ on it
            // returns true; five ticks later it is gone, and 20 idle ticks separate the two rolls.
            play(p, Animations.BIPED_ROLL_FORWARD);
            Host.tick(1);
            assertTrue(p.m_21195_(MobEffects.f_19600_));
            Host.tick(5);
            assertFalse(p.m_21023_(MobEffects.f_19600_));
            Host.tick(20);
        }
    }

    @Test
    void frostyPuffsSnowflakesOncePer300To599Ticks() {
        holding(Host.join("frosty"), "uchigatana_frosty");
        List<Object[]> sent = Host.server.m_129783_().sentParticles;
        List<Long> puffs = new ArrayList<>();
        // Ticking one at a time lets each new f_175821_ entry in sentParticles be stamped with the
        // time of the tick that sent it.
        for (int i = 0; i < 1500; i++) {
            int before = sent.size();
            Host.tick(1);
            for (Object[] s : sent.subList(before, sent.size())) if (s[0] == ParticleTypes.f_175821_) puffs.add(Host.server.m_129783_().m_46467_());
        }
        assertTrue(puffs.size() >= 3, puffs::toString);
        // Every gap between consecutive puffs must lie in 300..599 ticks.
        for (int i = 1; i < puffs.size(); i++) {
            long gap = puffs.get(i) - puffs.get(i - 1);
            assertTrue(gap >= 300 && gap < 600, puffs::toString);
        }
    }
}
