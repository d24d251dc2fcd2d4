package com.er;

import java.util.UUID;

import com.epicfightaddon.EpicFightPoise;
import com.mojang.authlib.GameProfile;
import mezz.jei.forge.JustEnoughItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import yesman.epicfight.main.EpicFightMod;

/** Plays the game for the tests: loads the mod with Epic Fight (and optionally the Poise add-on and JEI) and runs a server. */
public final class Host {
    public static MinecraftServer server;

    private Host() {}

    /**
     * With poise true the Poise add-on is loaded as well; tests that expect no poise or stance
     * multipliers must pass false.
     */
    public static MinecraftServer load(boolean poise) {
        if (poise) ModLoader.load(Dist.CLIENT, EpicFightMod.class, EpicFightPoise.class, JustEnoughItems.class, ERAnimations.class);
        else ModLoader.load(Dist.CLIENT, EpicFightMod.class, JustEnoughItems.class, ERAnimations.class);
        // Each call replaces the shared server, so players joined before it stay on the previous
        // server.
        return server = new MinecraftServer();
    }

    /** A player logged in to the server, who is also the local client's player. */
    public static ServerPlayer join(String name) {
        // The same profile backs the server player and the client's local player, so client-side
        // checks see the player who logged in.
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), new GameProfile(UUID.randomUUID(), name));
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new ClientLevel();
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, player.m_36316_());
        mc.f_91073_.m_7967_(mc.f_91074_);
        server.login(player);
        return player;
    }

    /**
     * Advances only the server; no client tick is run here.
     */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }
}
