// Stand-in for Minecraft's BakedQuad: vertex data only (8 ints a vertex, the lightmap at index 6).
package net.minecraft.client.renderer.block.model;

public class BakedQuad {
    public static final int STRIDE = 8, UV2 = 6;
    protected final int[] f_111292_; // vertices
    public BakedQuad(int[] vertices) { f_111292_ = vertices; }
    public BakedQuad() { this(new int[4 * STRIDE]); }
    public int[] m_111303_() { return f_111292_; } // getVertices
}
