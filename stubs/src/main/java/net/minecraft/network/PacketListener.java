// Stand-in for Minecraft's PacketListener: a type only.
package net.minecraft.network;

public interface PacketListener {}
