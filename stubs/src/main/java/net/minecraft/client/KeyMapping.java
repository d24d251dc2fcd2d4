// Stand-in for Minecraft's KeyMapping: presses queue clicks that consumeClick() takes one at a time.
package net.minecraft.client;

public class KeyMapping {
    private final String name, category;
    private int clickCount;
    public KeyMapping(String name, int keyCode, String category) { this.name = name; this.category = category; }
    public String m_90860_() { return name; } // getName
    public String m_90858_() { return category; } // getCategory
    public boolean m_90859_() { // consumeClick
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
    /** Host action: the player presses the key once. */
    public void click() { clickCount++; }
}
