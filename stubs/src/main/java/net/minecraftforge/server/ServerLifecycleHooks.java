// Stand-in for Forge's ServerLifecycleHooks: the running server (set by the stand-in MinecraftServer).
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    public static MinecraftServer currentServer;
}
