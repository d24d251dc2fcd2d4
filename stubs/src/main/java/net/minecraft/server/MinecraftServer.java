// Stand-in for Minecraft's MinecraftServer: one level, the player list, commands, and the tick loop.
package net.minecraft.server;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands;
    public MinecraftServer() {
        ServerLifecycleHooks.currentServer = this;
        commands = new Commands();
    }
    public ServerLevel m_129783_() { return overworld; } // overworld
    public PlayerList m_6846_() { return playerList; } // getPlayerList
    public Commands m_129892_() { return commands; } // getCommands
    public CommandSourceStack m_129893_() { return new CommandSourceStack(overworld, null, 4); } // createCommandSourceStack (console)
    /**
     * Each tick here only advances the overworld's game time and ticks its entities between
     * Forge's start and end events, while the real server also ticks every dimension, its chunks
     * and the network.
     */
    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        overworld.gameTime++;
        overworld.tickEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
    public void login(ServerPlayer player) {
        playerList.m_11314_().add(player);
        overworld.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }
    public void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        playerList.m_11314_().remove(player);
        player.m_146870_();
    }
}
