// Stand-in for Forge's QuadTransformers: only the emissivity transformers.
package net.minecraftforge.client.model;

import net.minecraft.client.renderer.block.model.BakedQuad;

public class QuadTransformers {
    public static IQuadTransformer settingMaxEmissivity() { return settingEmissivity(15); }
    /** Writes a full block- and sky-light lightmap of the given level into every vertex. */
    public static IQuadTransformer settingEmissivity(int emissivity) {
        int light = emissivity << 4 | emissivity << 20;
        return quad -> {
            int[] v = quad.m_111303_();
            for (int i = BakedQuad.UV2; i < v.length; i += BakedQuad.STRIDE) v[i] = light;
        };
    }
}
