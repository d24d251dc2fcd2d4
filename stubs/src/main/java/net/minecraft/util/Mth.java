// Stand-in for Minecraft's Mth: only the functions this mod calls.
package net.minecraft.util;

public class Mth {
    public static int m_14167_(float v) { int i = (int) v; return v > i ? i + 1 : i; } // ceil(float)
    public static int m_14165_(double v) { int i = (int) v; return v > i ? i + 1 : i; } // ceil(double)
    public static float m_14179_(float delta, float a, float b) { return a + delta * (b - a); } // lerp
}
