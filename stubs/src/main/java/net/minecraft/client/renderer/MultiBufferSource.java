// Stand-in for Minecraft's MultiBufferSource: only a type (nothing is rendered).
package net.minecraft.client.renderer;

public interface MultiBufferSource {}
