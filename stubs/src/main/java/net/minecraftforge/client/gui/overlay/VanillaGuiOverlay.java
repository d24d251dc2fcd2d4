// Stand-in for Forge's VanillaGuiOverlay: the vanilla HUD layers this mod places itself against, in draw order.
package net.minecraftforge.client.gui.overlay;

import java.util.Locale;
import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    HOTBAR, PLAYER_HEALTH;
    private final ResourceLocation id = new ResourceLocation("minecraft", name().toLowerCase(Locale.ROOT));
    public ResourceLocation id() { return id; }
}
