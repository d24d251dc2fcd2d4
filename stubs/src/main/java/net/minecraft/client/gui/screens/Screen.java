// Stand-in for Minecraft's Screen: only a type (an open screen hides the HUD).
package net.minecraft.client.gui.screens;

public class Screen {}
