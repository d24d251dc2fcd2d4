/*
 * Drives the weapon-art key from start to finish and checks which animation starts, how much
 * stamina it costs, and how a claymore stomp's brace and follow-up change incoming damage and
 * poise. press clicks the real binding and calls m_91398_ on the client instance before it reads
 * the server patch's current animation. A press counts as ignored when both the animation (by
 * identity) and the stamina stay the same. Costs follow from the 15 base stamina: the brace and
 * the follow-up cost 2 each, battojutsu costs 3.
 */
package com.er.combat;

import static org.junit.jupiter.api.Assertions.*;

import com.er.Host;
import com.er.client.ERKeybinds;
import com.er.registry.ERItems;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

import static com.er.gameasset.WeaponArtAnimations.*;

class WeaponArtTest {
    @BeforeAll
    static void load() { Host.load(true); }

    /**
     * Each test case gets its own player object with the item placed in the main hand.
     */
    private static ServerPlayer holding(Item item) {
        ServerPlayer p = Host.join("p");
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        return p;
    }

    private static ServerPlayerPatch patch(ServerPlayer p) { return EpicFightCapabilities.getEntityPatch(p, ServerPlayerPatch.class); }

    private static Object press(ServerPlayer p) {
        ERKeybinds.WEAPON_ART.click();
        Minecraft.m_91087_().m_91398_();
        return patch(p).getAnimator().animationPlayer.getAnimation();
    }

    /**
     * The animation is compared by identity and the stamina exactly, before and after one press.
     */
    private static void assertIgnored(ServerPlayer p) {
        Object before = patch(p).getAnimator().animationPlayer.getAnimation();
        float stamina = patch(p).getStamina();
        assertSame(before, press(p));
        assertEquals(stamina, patch(p).getStamina());
    }

    /**
     * Poise is read through the attribute registered under the epicfight_poise namespace, looked
     * up by its id.
     */
    private static double poise(ServerPlayer p) {
        return p.m_21133_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("epicfight_poise", "poise")));
    }

    /**
     * A fixed 5 goes through the m_269291_().m_269425_() source, and the difference in m_21223_ is
     * returned. The earlier value is then restored, so repeated calls in one test all start from
     * the same point.
     */
    private static float hit(ServerPlayer p) {
        float health = p.m_21223_();
        p.m_6469_(p.m_269291_().m_269425_(), 5);
        float taken = health - p.m_21223_();
        p.m_21153_(health);
        return taken;
    }

    @Test
    void stompFromTheKey() {
        ServerPlayer p = holding(ERItems.CLAYMORE.get());
        // Starting the brace costs 2, taking 15 down to 13.
        assertSame(STOMP_BRACE, press(p));
        assertEquals(13, patch(p).getStamina());
        // Four ticks in, the brace is not ready yet, so the full 5 lands and poise stays at 0.
        Host.tick(4);
        assertEquals(5, hit(p));
        assertEquals(0, poise(p));
        Host.tick(1); // 0.2 s: the brace is ready
        // Once the brace is ready, an incoming 5 becomes 3 (a factor of 0.6) and poise reads 400.
        assertEquals(3, hit(p), 1e-4);
        assertEquals(400, poise(p));
        Host.tick(20);
        // This press comes 25 ticks after the first, still inside the window that 26 ticks misses
        // in the next test. It starts the follow-up and costs another 2, from 13 to 11.
        assertSame(STOMP_ATTACK, press(p));
        assertEquals(11, patch(p).getStamina());
        Host.tick(10);
        // The reduction and the 400 poise still hold 10 ticks into the attack and are gone one
        // tick later.
        assertEquals(3, hit(p), 1e-4);
        assertEquals(400, poise(p));
        Host.tick(1);
        assertEquals(5, hit(p));
        assertEquals(0, poise(p));
    }

    @Test
    void stompFollowUpOnlyInsideTheWindowAndBraceOnlyOnTheGround() {
        ServerPlayer late = holding(ERItems.FLAMBERGE.get());
        press(late);
        // After 26 ticks the follow-up window has closed, yet the press starts no new brace
        // either.
        Host.tick(26);
        assertIgnored(late);
        ServerPlayer airborne = holding(ERItems.FLAMBERGE.get());
        // m_6853_(false) gives the airborne case, where a first press starts nothing.
        airborne.m_6853_(false);
        assertIgnored(airborne);
    }

    @Test
    void battojutsuFromTheKey() {
        ServerPlayer p = holding(ERItems.UCHIGATANA.get());
        // A katana press starts battojutsu and costs 3, from 15 to 12.
        assertSame(Animations.BATTOJUTSU, press(p));
        assertEquals(12, patch(p).getStamina());
        ServerPlayer sprinting = holding(ERItems.UCHIGATANA.get());
        sprinting.m_6858_(true);
        // With m_6858_(true) the dash variant plays instead.
        assertSame(Animations.BATTOJUTSU_DASH, press(sprinting));
        ServerPlayer bracing = holding(ERItems.CLAYMORE.get());
        press(bracing);
        Host.tick(5);
        // The katana goes in only after the brace has started, so the item that started the brace
        // still governs the next press.
        bracing.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ERItems.UCHIGATANA.get()));
        assertIgnored(bracing); // a press during the brace is only a follow-up
    }

    @Test
    void noArtInVanillaModeSpectatingWithoutStaminaLockedOrForOtherItems() {
        ServerPlayer vanilla = holding(ERItems.CLAYMORE.get());
        // Vanilla mode blocks the art even with a claymore in hand.
        patch(vanilla).toMode(PlayerPatch.PlayerMode.VANILLA, false);
        assertIgnored(vanilla);
        ServerPlayer spectator = holding(ERItems.UCHIGATANA.get());
        spectator.m_143403_(GameType.SPECTATOR);
        assertIgnored(spectator);
        ServerPlayer tired = holding(ERItems.CLAYMORE.get());
        // 1.9 is just under the brace's cost of 2, and 2.9 just under battojutsu's 3.
        patch(tired).setStamina(1.9F);
        assertIgnored(tired);
        ServerPlayer tiredKatana = holding(ERItems.UCHIGATANA.get());
        patch(tiredKatana).setStamina(2.9F);
        assertIgnored(tiredKatana);
        ServerPlayer rolling = holding(ERItems.CLAYMORE.get());
        // A roll in progress blocks the press.
        patch(rolling).playAnimationSynchronized(Animations.BIPED_ROLL_FORWARD, 0);
        assertIgnored(rolling);
        // Items.f_42415_ carries no weapon art, so its press is ignored as well.
        assertIgnored(holding(Items.f_42415_));
    }
}
