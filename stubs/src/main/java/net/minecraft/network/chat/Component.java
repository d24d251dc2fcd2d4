// Stand-in for Minecraft's Component (and MutableComponent): a literal text or a translation key with a style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    public final String key; // translation key, null for a literal
    public final String text; // literal text, null for a translatable
    private Style style = Style.f_131099_;
    protected Component(String key, String text) { this.key = key; this.text = text; }
    public static Component m_237115_(String key) { return new Component(key, null); } // translatable
    public static Component m_237113_(String text) { return new Component(null, text); } // literal
    public static Component m_237119_() { return m_237113_(""); } // empty
    public Style m_7383_() { return style; } // getStyle
    public Component m_130948_(Style s) { style = s.m_131146_(style); return this; } // withStyle(Style)
    public Component m_130940_(ChatFormatting f) { style = style.m_131157_(f); return this; } // withStyle(ChatFormatting)
    public String getString() { return text != null ? text : key; } // untranslated: the key
    @Override public String toString() { return getString(); }
}
