// Stand-in for Forge's RegisterGuiOverlaysEvent: keeps the overlays in draw order.
package net.minecraftforge.client.event;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;

public class RegisterGuiOverlaysEvent extends Event {
    /** Overlay ids in draw order (first drawn first), vanilla layers included. */
    public final List<ResourceLocation> order = new ArrayList<>();
    public final Map<ResourceLocation, IGuiOverlay> overlays = new HashMap<>();

    public RegisterGuiOverlaysEvent() { for (VanillaGuiOverlay v : VanillaGuiOverlay.values()) order.add(v.id()); }

    private void insert(int at, String id, IGuiOverlay overlay) {
        ResourceLocation key = new ResourceLocation(ModLoader.activeMod, id);
        order.add(at, key);
        overlays.put(key, overlay);
    }
    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) { insert(order.indexOf(other) + 1, id, overlay); }
}
