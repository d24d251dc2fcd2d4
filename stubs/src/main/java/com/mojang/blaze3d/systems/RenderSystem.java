// Stand-in for Blaze3D's RenderSystem: keeps the blend flag and shader colour, recording each colour set.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;

public class RenderSystem {
    public static final List<float[]> SHADER_COLORS = new ArrayList<>();
    private static final float[] shaderColor = {1, 1, 1, 1};
    public static boolean blend;
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r; shaderColor[1] = g; shaderColor[2] = b; shaderColor[3] = a;
        SHADER_COLORS.add(getShaderColor());
    }
    public static float[] getShaderColor() { return shaderColor.clone(); }
}
