// Stand-in for Minecraft's BakedModel (with Forge's render passes): only the quads.
package net.minecraft.client.resources.model;

import net.minecraft.core.Direction;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public interface BakedModel {
    List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource rand); // getQuads; side is null for items
    default List<BakedModel> getRenderPasses(ItemStack stack, boolean fabulous) { return List.of(this); } // Forge: the models an item draws
}
