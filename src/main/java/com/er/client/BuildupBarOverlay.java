package com.er.client;

import com.er.status.StatusType;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;

/**
 * Custom status-buildup bar HUD. Each active status gets its own bar in the
 * status's colour, stacked just above the vanilla hotbar. Bars appear on
 * accumulation, drain over time, and flash full briefly on a proc before
 * disappearing. Cosmetic only.
 */
public final class BuildupBarOverlay implements IGuiOverlay {

    public static final BuildupBarOverlay INSTANCE = new BuildupBarOverlay();
    private BuildupBarOverlay() {}

    /** One live bar: the latest stacks synced from the server. */
    private static final class Entry { int stacks; boolean procced; long lastUpdateMs; }

    /**
     * EnumMap iterates in StatusType declaration order, so bars stack in that fixed order no
     * matter when each update arrived.
     */
    private static final Map<StatusType, Entry> BARS = new EnumMap<>(StatusType.class);

    /** Stack count shown as a full bar. */
    private static final int STACK_CAP = 20;
    /** One stack drains away per this many ms since the last update. */
    private static final long DECAY_MS = 2000L;
    /** A proc flashes full, then disappears shortly after. */
    private static final long PROC_FLASH_MS = 600L;

    /** Called from the network client handler (main thread). */
    public static void update(int ordinal, int newStacks, boolean didProc) {
        StatusType[] all = StatusType.values();
        // The index comes from the network, and out-of-range values are dropped. Client and server
        // must therefore share the same StatusType order.
        if (ordinal < 0 || ordinal >= all.length) return;
        StatusType t = all[ordinal];
        // Buildup cleared without a proc — hide its bar.
        if (!didProc && newStacks <= 0) { BARS.remove(t); return; }
        Entry e = BARS.computeIfAbsent(t, k -> new Entry());
        // On proc, flash the bar full then hide it (entry purged after the
        // flash window); otherwise track the live buildup progress.
        e.stacks = didProc ? STACK_CAP : newStacks;
        e.procced = didProc;
        // Wall-clock time is used, so decay and the flash continue at the same rate regardless of
        // frame rate or game pauses.
        e.lastUpdateMs = System.currentTimeMillis();
    }

    public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAbove(VanillaGuiOverlay.HOTBAR.id(), "er_buildup_bar", INSTANCE);
    }

    @Override
    public void render(ForgeGui gui, GuiGraphics g, float partialTick, int screenW, int screenH) {
        if (BARS.isEmpty()) return;
        // Hide in the F1 (HUD-hidden) view and whenever a screen is open.
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91066_.f_92062_ || mc.f_91080_ != null) return;

        long now = System.currentTimeMillis();
        // Decay each bar by elapsed real time; drop it once it reaches
        // empty. Procced bars stay full for a moment.
        Map<StatusType, Integer> rows = new EnumMap<>(StatusType.class);
        Iterator<Map.Entry<StatusType, Entry>> it = BARS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<StatusType, Entry> me = it.next();
            Entry e = me.getValue();
            if (e.procced) {
                // A procced entry lives 600 ms after its last update, then is purged.
                if (now - e.lastUpdateMs > PROC_FLASH_MS) { it.remove(); continue; }
                rows.put(me.getKey(), STACK_CAP);
                continue;
            }
            // Decay is computed from the last update, not from the previous frame, so stacks is
            // never rewritten here. Example: 7 stacks and 5000 ms elapsed give 7 - 5000/2000 = 7 -
            // 2 = 5.
            int decayed = e.stacks - (int) ((now - e.lastUpdateMs) / DECAY_MS);
            if (decayed <= 0) { it.remove(); continue; }
            rows.put(me.getKey(), decayed);
        }
        if (rows.isEmpty()) return;

        final int BW = 70, BH = 4, GAP = 2;
        // screenW / 2 + 91 is the hotbar's right edge, and the bar ends there. For example,
        // screenW 427 gives x = 213 + 91 - 70 = 234.
        final int x = screenW / 2 + 91 - BW;             // aligned to the hotbar's right edge
        final int n = rows.size();
        // For example, n = 3 gives 3*4 + 2*2 = 16 px, and topY = screenH - 57.
        final int groupH = n * BH + (n - 1) * GAP;
        final int topY = screenH - 41 - groupH;          // sits just above hearts/xp

        int i = 0;
        for (Map.Entry<StatusType, Integer> row : rows.entrySet()) {
            int y = topY + i * (BH + GAP);
            // Any alpha in barColor is dropped; both fills are forced fully opaque below.
            int col = row.getKey().barColor & 0xFFFFFF;
            // Clamped because synced stack counts may exceed STACK_CAP.
            float frac = Math.min(1f, row.getValue() / (float) STACK_CAP);

            g.m_280509_(x - 1, y - 1, x + BW + 1, y + BH + 1, 0xFF000000);   // border
            g.m_280509_(x,     y,     x + BW,     y + BH,     0xFF141414);   // track
            // For example, 5 of 20 stacks gives 70 * 0.25 = 17.5, which rounds to 18 px.
            int fillW = Math.round(BW * frac);
            if (fillW > 0) {
                g.m_280509_(x, y,     x + fillW, y + BH,     0xFF000000 | col);
                g.m_280509_(x, y, x + fillW, y + 1, 0xFF000000 | lighten(col)); // top shine
            }
            i++;
        }
    }

    private static int lighten(int rgb) {
        // Each channel gains 65, capped at 255. For example, 0xC83200 becomes 0xFF7341.
        int r = Math.min(255, ((rgb >> 16) & 0xFF) + 65);
        int gg = Math.min(255, ((rgb >> 8) & 0xFF) + 65);
        int b = Math.min(255, (rgb & 0xFF) + 65);
        return (r << 16) | (gg << 8) | b;
    }
}
