// Stand-in for Forge's BakedModelWrapper: delegates to the wrapped model.
package net.minecraftforge.client.model;

import net.minecraft.core.Direction;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BakedModelWrapper<T extends BakedModel> implements BakedModel {
    protected final T originalModel;
    public BakedModelWrapper(T originalModel) { this.originalModel = originalModel; }
    @Override public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource rand) { return originalModel.m_213637_(state, side, rand); }
    @Override public List<BakedModel> getRenderPasses(ItemStack stack, boolean fabulous) { return originalModel.getRenderPasses(stack, fabulous); }
}
