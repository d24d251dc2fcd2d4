// Stand-in for Minecraft's AbstractClientPlayer: a player on a client level.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    public final ClientLevel f_108545_; // clientLevel
    public AbstractClientPlayer(ClientLevel level, GameProfile profile) { super(level, profile); f_108545_ = level; }
}
