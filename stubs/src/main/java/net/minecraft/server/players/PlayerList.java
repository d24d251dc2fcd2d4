// Stand-in for Minecraft's PlayerList: the logged-in players.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    public PlayerList(MinecraftServer server) {}
    public List<ServerPlayer> m_11314_() { return players; } // getPlayers
    public ServerPlayer m_11255_(String name) { for (ServerPlayer p : players) if (p.m_36316_().getName().equalsIgnoreCase(name)) return p; return null; } // getPlayerByName
}
