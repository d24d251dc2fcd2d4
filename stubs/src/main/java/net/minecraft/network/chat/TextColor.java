// Stand-in for Minecraft's TextColor: an RGB value, named when it is a legacy colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;
    private final String name;
    private TextColor(int value, String name) { this.value = value; this.name = name; }
    public static TextColor m_131266_(int rgb) { return new TextColor(rgb & 0xFFFFFF, null); } // fromRgb
    public static TextColor m_131270_(ChatFormatting f) { return f.color == null ? null : new TextColor(f.color, f.name().toLowerCase()); } // fromLegacyFormat
    @Override public boolean equals(Object o) { return o instanceof TextColor t && t.value == value; }
    @Override public int hashCode() { return value; }
    @Override public String toString() { return name != null ? name : String.format("#%06X", value); }
}
