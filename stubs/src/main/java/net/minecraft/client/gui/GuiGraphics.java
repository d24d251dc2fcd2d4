// Stand-in for Minecraft's GuiGraphics: records fills and blits instead of drawing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Fill(int x1, int y1, int x2, int y2, int color) {}
    public record Blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height, float[] shaderColor) {}
    public final List<Fill> fills = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    public void m_280509_(int x1, int y1, int x2, int y2, int color) { fills.add(new Fill(x1, y1, x2, y2, color)); } // fill
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) { // blit
        // Keeps a copy of the current shader colour, so later colour changes leave this record
        // unchanged.
        blits.add(new Blit(texture, x, y, u, v, width, height, RenderSystem.getShaderColor()));
    }
}
