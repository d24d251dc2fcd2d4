// Stand-in for Minecraft's SimpleBakedModel: a fixed list of quads.
package net.minecraft.client.resources.model;

import net.minecraft.core.Direction;
import java.util.List;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class SimpleBakedModel implements BakedModel {
    private final List<BakedQuad> quads;
    public SimpleBakedModel(List<BakedQuad> quads) { this.quads = quads; }
    /**
     * Same list for every side; the game splits quads by face.
     */
    @Override public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource rand) { return quads; }
}
