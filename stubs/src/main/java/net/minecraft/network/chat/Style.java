// Stand-in for Minecraft's Style: colour plus formats (bold, italic, ...), immutable.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;
import net.minecraft.ChatFormatting;

/**
 * Holds only colour and formats; the game's Style also carries click and hover events, insertion
 * and font.
 */
public final class Style {
    public static final Style f_131099_ = new Style(null, EnumSet.noneOf(ChatFormatting.class)); // EMPTY
    private final TextColor color;
    private final Set<ChatFormatting> formats;
    private Style(TextColor color, Set<ChatFormatting> formats) { this.color = color; this.formats = formats; }
    public TextColor m_131135_() { return color; } // getColor
    public boolean has(ChatFormatting format) { return formats.contains(format); } // isBold/isItalic/...
    public Style m_131148_(TextColor color) { return new Style(color, formats); } // withColor
    public Style m_131157_(ChatFormatting f) { // applyFormat
        if (f == ChatFormatting.RESET) return f_131099_;
        if (f.color != null) return new Style(TextColor.m_131270_(f), formats);
        Set<ChatFormatting> s = formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats);
        s.add(f);
        return new Style(color, s);
    }
    public Style m_131146_(Style parent) { // applyTo: this style's set values win over the parent's
        Set<ChatFormatting> s = EnumSet.noneOf(ChatFormatting.class);
        s.addAll(parent.formats); s.addAll(formats);
        return new Style(color != null ? color : parent.color, s);
    }
    @Override public String toString() { return "Style{color=" + color + ", formats=" + formats + "}"; }
}
