/*
 * Checks that a client logout clears the HUD. After the server sends a frostbite buildup and an
 * occult pool to a joined player, both overlays draw fills and textures. After a LoggingOut event
 * is posted, neither overlay draws anything.
 */
package com.er.client;

import static org.junit.jupiter.api.Assertions.*;

import com.er.Host;
import com.er.status.ERNetwork;
import com.er.status.StatusType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

class LeaveWorldTest {
    /**
     * Renders both overlays on a fresh GuiGraphics for a 320 by 240 screen and returns what was
     * recorded.
     */
    private static GuiGraphics draw() {
        GuiGraphics g = new GuiGraphics();
        ForgeGui gui = new ForgeGui(Minecraft.m_91087_());
        BuildupBarOverlay.INSTANCE.render(gui, g, 0, 320, 240);
        OccultRestoreOverlay.INSTANCE.render(gui, g, 0, 320, 240);
        return g;
    }

    @Test
    void leavingTheWorldClearsBothOverlays() {
        Host.load(false);
        ServerPlayer p = Host.join("leaver");
        Minecraft.m_91087_().f_91074_.m_21153_(10);
        ERNetwork.sendBuildupBar(p, StatusType.FROSTBITE, 8, false);
        ERNetwork.sendOccultPool(p, 4, 100);
        GuiGraphics before = draw();
        assertFalse(before.fills.isEmpty());
        assertFalse(before.blits.isEmpty());

        // Posted on the Forge game bus as a real logout would be, then the same overlays are drawn
        // again.
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(Minecraft.m_91087_().f_91074_));
        GuiGraphics after = draw();
        assertTrue(after.fills.isEmpty());
        assertTrue(after.blits.isEmpty());
    }
}
