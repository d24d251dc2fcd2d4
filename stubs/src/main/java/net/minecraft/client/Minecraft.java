// Stand-in for Minecraft's client (Minecraft): only the members this mod calls, plus a client tick.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();
    public LocalPlayer f_91074_;                                // player
    public ClientLevel f_91073_;                                // level
    public final Options f_91066_ = new Options();              // options
    public Screen f_91080_;                                     // screen
    public final ParticleEngine f_91061_ = new ParticleEngine(); // particleEngine
    public static Minecraft m_91087_() { return instance; } // getInstance
    /** Host action: one client tick (ClientTickEvent START, then END). */
    public void m_91398_() { // tick
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
