// Stand-in for Forge's ForgeGui: the HUD the overlays draw on (draws nothing itself).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;

public class ForgeGui {
    public final Minecraft minecraft;
    public ForgeGui(Minecraft minecraft) { this.minecraft = minecraft; }
}
