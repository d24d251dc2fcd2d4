/*
 * Draws a pulsing, translucent set of 9x9 icons over the vanilla player health overlay. The icons
 * show how far a pending pool would raise the value from m_21223_, capped at the value from
 * m_21233_. update stores the pool and an expiry time in static fields that render reads each
 * frame, so nothing shows until update is called with a positive pool and a future expiry. render
 * skips slots that current health already fills and draws only the extra ones.
 */
package com.er.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;

public final class OccultRestoreOverlay implements IGuiOverlay {

    public static final OccultRestoreOverlay INSTANCE = new OccultRestoreOverlay();

    private OccultRestoreOverlay() {}

    private static final ResourceLocation ICONS = new ResourceLocation("minecraft", "textures/gui/icons.png");

    private static final int HEART_FULL_U = 52;
    private static final int HEART_HALF_U = 61;
    private static float pool;
    private static long expiryMs;

    public static void update(float newPool, int ticksRemaining) {
        pool = newPool;
        // Ticks convert at 50 ms each, so 40 ticks keep the preview for 2000 ms of wall-clock
        // time.
        expiryMs = System.currentTimeMillis() + ticksRemaining * 50L;
    }

    public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAbove(VanillaGuiOverlay.PLAYER_HEALTH.id(), "er_occult_restore", INSTANCE);
    }

    @Override
    public void render(ForgeGui gui, GuiGraphics g, float partialTick, int screenW, int screenH) {
        if (pool <= 0.0F || System.currentTimeMillis() > expiryMs) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91066_.f_92062_ || mc.f_91080_ != null) return;
        if (player.m_7500_() || player.m_5833_()) return;

        int health = Mth.m_14167_(player.m_21223_());
        int maxHealth = Mth.m_14167_(player.m_21233_());
        int preview = Math.min(maxHealth,
                Mth.m_14167_(player.m_21223_() + pool));
        if (preview <= health) return;

        int left = screenW / 2 - 91;
        int top = screenH - 39;
        int rows = Math.max(1, Mth.m_14165_((maxHealth / 2.0) / 10.0));
        // Rows stack upward and squeeze as their number grows: 1 row gives a step of 11, 2 rows
        // give 10, and 9 or more bottom out at 3.
        int rowHeight = Math.max(10 - (rows - 2), 3);

        float phase = 0.5F + 0.5F * (float) Math.sin(System.currentTimeMillis() / 150.0);
        // Alpha swings between 0.20 and 0.85 on a sine of wall-clock time, with one cycle about
        // every 942 ms.
        float alpha = 0.20F + 0.65F * phase;

        RenderSystem.enableBlend();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);

        int firstSlot = health / 2;
        int lastSlot = Mth.m_14165_(preview / 2.0) - 1;
        for (int slot = firstSlot; slot <= lastSlot; slot++) {
            // The slot that holds the health boundary is still drawn because it is not full;
            // health 7 puts firstSlot at 3, and 7 < 8 keeps it.
            if (health >= (slot + 1) * 2) continue;
            int col = slot % 10;
            int row = slot / 10;
            int x = left + col * 8;
            int y = top - row * rowHeight;
            // A slot is drawn with the half offset only when its odd value equals preview, so
            // preview 11 makes slot 5 half.
            boolean half = preview == slot * 2 + 1;
            g.m_280218_(ICONS, x, y, half ? HEART_HALF_U : HEART_FULL_U, 0, 9, 9);
        }

        // Resetting colour and blend stops later overlays from drawing with this alpha.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();
    }
}
