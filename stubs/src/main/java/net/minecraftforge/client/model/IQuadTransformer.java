// Stand-in for Forge's IQuadTransformer: only the members this mod and the stand-ins call.
package net.minecraftforge.client.model;

import java.util.List;
import net.minecraft.client.renderer.block.model.BakedQuad;

@FunctionalInterface
public interface IQuadTransformer {
    void processInPlace(BakedQuad quad);
    default BakedQuad process(BakedQuad quad) { BakedQuad copy = new BakedQuad(quad.m_111303_().clone()); processInPlace(copy); return copy; }
    default List<BakedQuad> process(List<BakedQuad> quads) { return quads.stream().map(this::process).toList(); }
}
