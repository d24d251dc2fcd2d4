package com.er.client;

import com.er.gameasset.WeaponArtAnimations;
import com.er.status.ERNetwork;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

/**
 * Weapon Art key. Each press is sent to the server; a press while the stomp brace is
 * playing is marked as the stomp's follow-up.
 */
public final class ERKeybinds {

    /** GLFW_KEY_V: left free by vanilla. */
    private static final int KEY_V = 86;

    public static final KeyMapping WEAPON_ART = new KeyMapping(
            "key.er_animations.weapon_art", KEY_V, "key.categories.er_animations");

    private ERKeybinds() {}

    public static void register(RegisterKeyMappingsEvent event) {
        event.register(WEAPON_ART);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        while (WEAPON_ART.m_90859_()) {
            ERNetwork.sendWeaponArt(isBracing());
        }
    }

    /** True while the local player's animator plays the stomp brace. */
    private static boolean isBracing() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return false;
        LocalPlayerPatch patch = EpicFightCapabilities.getEntityPatch(mc.f_91074_, LocalPlayerPatch.class);
        return patch != null && patch.getAnimator().getPlayer(WeaponArtAnimations.STOMP_BRACE).isPresent();
    }
}
