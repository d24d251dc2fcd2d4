// Stand-in for Minecraft's Packet: a type only (packets are not sent over a socket here).
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {}
